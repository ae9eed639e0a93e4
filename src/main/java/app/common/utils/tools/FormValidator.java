package app.common.utils.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Checks form fields given as label to value, e.g. "手机号码" to "13800138000", and toasts the
 * first problem found.
 */
public class FormValidator {

    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private FormValidator() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 校验表单
     * <p>
     * Every value must be non-empty; a label containing 手机 must also hold a mobile number.
     *
     * @return true when every field passes
     */
    public static boolean validate(Map<String, String> fields, Context context) {
        for (Map.Entry<String, String> field : fields.entrySet()) {
            String label = field.getKey();
            String value = field.getValue() == null ? "" : field.getValue().trim();
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(context, "请输入" + label, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (label.contains("手机") && !PHONE_PATTERN.matcher(value).matches()) {
                Toast.makeText(context, label + "格式不正确", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
}
