package app.base;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zenviro.viewmodel.XlBaseViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the repositories. It registers itself with its view model, which destroys it with the
 * lifecycle, and runs each call on the io thread with the answer on the main thread.
 */
public class BasePresenter {
    protected XlBaseViewModel baseViewModel;

    public BasePresenter(XlBaseViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;
        baseViewModel.addModel(this);
    }

    protected <T> Observable<T> applyScheduler(Observable<T> observable) {
        Observable<T> scheduled = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LifecycleTransformer transformer = baseViewModel == null ? null : baseViewModel.getLifecycleTransformer();
        if (transformer != null) {
            scheduled = scheduled.compose(transformer);
        }
        return scheduled;
    }

    public void destroy() {
        baseViewModel = null;
    }
}
