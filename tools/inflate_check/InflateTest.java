import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.lang.reflect.Field;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class InflateTest {
    @Test
    public void inflateAll() throws Exception {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.zenviro.net.R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(ctx);
        Map<String, Integer> ids = new HashMap<>();
        for (Field f : com.zenviro.net.R.id.class.getFields()) ids.put(f.getName(), f.getInt(null));
        String only = System.getProperty("layouts", "");
        int ok = 0, fail = 0;
        StringBuilder out = new StringBuilder();
        for (Field f : com.zenviro.net.R.layout.class.getFields()) {
            String n = f.getName();
            if (!only.isEmpty() && !Arrays.asList(only.split(",")).contains(n)) continue;
            try {
                FrameLayout parent = new FrameLayout(ctx);
                View v = inf.inflate(f.getInt(null), parent, false);
                StringBuilder sb = new StringBuilder();
                dump(v, sb);
                out.append("OK ").append(n).append(" ").append(sb).append('\n');
                ok++;
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                out.append("FAIL ").append(n).append(" ").append(String.valueOf(c).replace('\n', ' ')).append('\n');
                fail++; if (!only.isEmpty()) { java.io.StringWriter sw = new java.io.StringWriter(); t.printStackTrace(new java.io.PrintWriter(sw)); out.append(sw.toString()); }
            }
        }
        out.append("ok=").append(ok).append(" fail=").append(fail).append('\n');
        java.nio.file.Files.write(java.nio.file.Paths.get("" + System.getProperty("result", "result.txt") + ""), out.toString().getBytes("UTF-8"));
    }

    static void dump(View v, StringBuilder sb) {
        if (v.getId() != View.NO_ID) {
            try { sb.append(v.getResources().getResourceEntryName(v.getId())).append('=').append(v.getClass().getName()).append(';'); } catch (Exception e) { }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb);
        }
    }
}
