/*
 * Wraps an EditText in a framed field that has a left icon, a clear button, a password visibility
 * toggle, a date drop-down and a right-hand text that acts as a resend-code button. The
 * constructor reads styled attributes and picks a validation rule. The display methods then set
 * the input type, the allowed characters and which side widgets appear. Text watchers tie the text
 * to the clear icon, to an external button's enabled state and to the right text's enabled state.
 * startCountDown disables the right text for a countdown, and isCountDownRunning stops the
 * watchers from re-enabling it early; isValidInput checks the text against the rule and leaves a
 * message for getErrorMessage.
 */
package com.alvivel.axt.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.date.DateTimeUtil;
import com.alvivel.android.utils.strings.StringUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.databinding.Alo7EditTextBinding;
import com.alvivel.axt.utils.AxtUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class Alo7EditText extends FrameLayout {

    /**
     * Character whitelist in the form that setKeyListener and display take: digits, ASCII letters
     * and these punctuation marks. Any other typed character is rejected by the resulting
     * NumberKeyListener.
     */
    public static final String PASSWD_RULE = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+`-={}:;<>?,./";
    /**
     * Seconds used when startCountDown gets no duration or a non-positive one.
     */
    private static final int DEFAULT_COUNT_DOWN_DURATION = 60;
    private Alo7EditTextBinding binding;
    private Context context;
    private boolean isOpen;//为true，显示密码；为false，隐藏密码

    public enum InputTypeEnum {
        PHONENUM, PHONEORPID, PASSWORD, VERIFYCODE, CHINESE_NAME, ENGLISH_NAME, CLASS_NO, PASSWORD_LEGACY;
    }

    public interface RightTextClickListener {
        public void onRightTextClick();
    }

    public interface EditListener {
        boolean isInvalidInput(String text);
    }

    /**
     * Rule applied by isValidInput; when it is null, every input is valid.
     */
    private InputTypeEnum inputRule;
    /**
     * Set only when isValidInput fails or through setErrorMessage; a later successful check does
     * not clear it.
     */
    private String errorMessage;
    /**
     * True from countdown subscription until completion. The text-changed listener checks it so
     * that it does not reset the right text in the middle of a countdown.
     */
    private boolean isCountDownRunning;

    /**
     * One shared watcher that shows the clear icon only while there is text. display adds it when
     * focus is gained and removes it when focus is lost, so it is attached only while the field is
     * focused.
     */
    private final TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            toggleInputDelIconVisibility(s.length() > 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public Alo7EditText(Context context) {
        this(context, null);
    }

    public Alo7EditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here with defStyleAttr 0.
     */
    public Alo7EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates the layout with this view as the parent and attaches it, so the binding's
        // children live inside this FrameLayout.
        binding = Alo7EditTextBinding.inflate(LayoutInflater.from(context), this, true);
        // Attributes are read by index within the Alo7EditText styleable, so the indices depend on
        // the order in which that styleable is declared. The TypedArray is recycled once all four
        // values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Alo7EditText);
        int icon = a.getResourceId(1, R.drawable.ic_account);
        String hint = a.getString(0);
        // The default of Integer.MAX_VALUE means the length filter puts no practical limit on the
        // text.
        int maxLength = a.getInteger(3, Integer.MAX_VALUE);
        // An absent attribute yields 0, which equals PHONENUM's ordinal, so such fields validate
        // as phone numbers. Only values outside 0 to 7 leave the rule null. The chain below maps
        // values by ordinal, so reordering the enum changes which XML value selects which rule.
        int inputType = a.getInt(2, 0);
        a.recycle();
        setIcon(icon);
        setHint(hint);
        setMaxLength(maxLength);

        //初始化输入规则
        if (inputType == InputTypeEnum.PHONENUM.ordinal()) {
            this.inputRule = InputTypeEnum.PHONENUM;
        } else if (inputType == InputTypeEnum.PHONEORPID.ordinal()) {
            this.inputRule = InputTypeEnum.PHONEORPID;
        } else if (inputType == InputTypeEnum.PASSWORD.ordinal()) {
            this.inputRule = InputTypeEnum.PASSWORD;
        } else if (inputType == InputTypeEnum.VERIFYCODE.ordinal()) {
            this.inputRule = InputTypeEnum.VERIFYCODE;
        } else if (inputType == InputTypeEnum.CHINESE_NAME.ordinal()) {
            this.inputRule = InputTypeEnum.CHINESE_NAME;
        } else if (inputType == InputTypeEnum.ENGLISH_NAME.ordinal()) {
            this.inputRule = InputTypeEnum.ENGLISH_NAME;
        } else if (inputType == InputTypeEnum.CLASS_NO.ordinal()) {
            this.inputRule = InputTypeEnum.CLASS_NO;
        } else if (inputType == InputTypeEnum.PASSWORD_LEGACY.ordinal()) {
            this.inputRule = InputTypeEnum.PASSWORD_LEGACY;
        } else {
            this.inputRule = null;
        }

        // Key events for Enter are reported as handled, so the default editor action is skipped
        // for them. Soft-keyboard actions can arrive with a null event; they return false and keep
        // their default behavior.
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        binding.iconInputDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.preventViewMultipleClick(v, 1000);
                // Clearing the text fires contentWatcher when it is attached, and the watcher then
                // hides the clear icon.
                binding.editText.setText("");
            }
        });

        // The field starts with the normal, non-error background.
        showBackground(false);
    }

    /*
     * 设置背景底色
     */
    public void showBackground(boolean isError) {
        setBackground(ContextCompat.getDrawable(getContext(), isError ? R.drawable.alo7_edit_text_error_bg : R.drawable.alo7_edit_text_normal_bg));
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter with a single length filter, so any filter set
        // elsewhere is dropped.
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public String getText() {
        return binding.editText.getText().toString();
    }

    public void setIcon(int id) {
        binding.iconLeft.setBackgroundResource(id);
    }

    protected void setErrNoticeTextVisible() {
        showBackground(true);
    }

    protected void setErrNoticeTextInvisible() {
        showBackground(false);
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift while
     * typing. onEditTextFocusChanged uses GONE when focus leaves.
     */
    protected void toggleInputDelIconVisibility(boolean visible) {
        binding.iconInputDel.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Turns the field into a numeric code field with a clickable right text and hides the clear,
     * password and date icons. The listener must be non-null, because it is called from each
     * click.
     */
    public void textInRight(final RightTextClickListener rightTextClickListener) {
        ViewUtil.setVisible(binding.rightText);
        binding.iconInputDel.setVisibility(GONE);
        binding.passwordIcon.setVisibility(GONE);
        binding.iconDateDropDown.setVisibility(GONE);
        // Numeric input with no character rule, because display(int) passes a null rule.
        display(InputType.TYPE_CLASS_NUMBER);
        binding.rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.preventViewMultipleClick(v, 1000);
                rightTextClickListener.onRightTextClick();
            }
        });
    }

    public void startCountDown(BaseAppCompatActivity activity) {
        startCountDown(activity, DEFAULT_COUNT_DOWN_DURATION);
    }


    //倒数计时
    public void startCountDown(final BaseAppCompatActivity activity, final int time) {
        // Non-positive durations fall back to 60 seconds.
        final int count;
        if (time <= 0) {
            count = DEFAULT_COUNT_DOWN_DURATION;
        } else {
            count = time;
        }
        // interval emits 0, 1, 2 and so on once per second, starting immediately. With the map and
        // take(count) below, the values run from count down to 1, and each is shown minus one.
        // Example: count 60 shows 59 at once and 0 after 59 seconds. take then completes on that
        // same emission, and doOnComplete restores the button text.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return count - aLong.intValue();//让数字由count到1倒序
                    }
                })
                .take(count)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        isCountDownRunning = true;
                        rightTextDisable();
                    }
                })
                .doOnNext(new Consumer<Integer>() {
                    public void accept(Integer countTime) {
                        binding.rightText.setText(binding.rightText.getContext().getString(R.string.x_second_resend, countTime - 1));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        rightTextEnable();
                        isCountDownRunning = false;
                    }
                })
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }

    public boolean isCountDownTimerRunning() {
        return isCountDownRunning;
    }

    /**
     * Enables the given button only while the field has text. The state is set now from the
     * current text and again on each change. Each call adds another watcher and none are removed,
     * so calling it with two buttons keeps both in sync.
     */
    public void setTextWatcher(final Button button) {
        if (StringUtils.isNotEmpty(binding.editText.getText())) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.editText.length() > 0) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        binding.editText.addTextChangedListener(watcher);
    }

    /**
     * Greys out and disables the right text but keeps its current text, so the countdown label
     * stays readable.
     */
    public void rightTextDisable() {
        binding.rightText.setTextColor(getResources().getColor(R.color.alo7_light_gray));
        binding.rightText.setEnabled(false);
    }

    /**
     * Also resets the label to the get-code string, which is why callers avoid it during a
     * countdown.
     */
    public void rightTextEnable() {
        binding.rightText.setText(R.string.get_verify_code);
        binding.rightText.setTextColor(getResources().getColor(R.color.alo7_blue));
        binding.rightText.setEnabled(true);
    }

    /**
     * Called from the focus listener that display installs. When focus is gained the clear icon
     * follows the text, and when focus is lost the icon is removed from the layout.
     */
    protected void onEditTextFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            toggleInputDelIconVisibility(binding.editText.getText().length() > 0);
        } else {
            ViewUtil.setGone(binding.iconInputDel);
        }
    }

    public void setInputType(int inputType) {
        binding.editText.setInputType(inputType);
    }

    public void setHint(String hint) {
        binding.editText.setHint(hint);
    }

    /**
     * The text is trimmed before it is shown, so a null argument throws on trim(). The cursor goes
     * to the end, measured on the text read back, so a length filter that shortened it is
     * respected.
     */
    public void setText(String text) {
        binding.editText.setText(text.trim());
        String string = binding.editText.getText().toString().trim();
        if(StringUtils.isNotEmpty(string)) {
            binding.editText.setSelection(string.length());
        }
    }

    /**
     * Builds, but does not install, a key listener that accepts only the characters in rule and
     * reports inputType as its input type; display installs it.
     */
    public NumberKeyListener setKeyListener(final String rule, final int inputType) {
        return new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return rule.toCharArray();
            }

            @Override
            public int getInputType() {
                return inputType;
            }
        };
    }

    /**
     * Turns the field into a date picker. TYPE_NULL keeps the soft keyboard from editing it, and
     * gaining focus or clicking the frame, the text or the drop-down icon opens the date dialog.
     * Calling display later replaces the focus listener installed here.
     */
    public void displayDateType(final Activity activity) {
        setInputType(InputType.TYPE_NULL);
        ViewUtil.setVisible(binding.rightIconLayout);
        ViewUtil.setVisible(binding.iconDateDropDown);
        binding.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showDateListDialog(activity);
                }
            }
        });

        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.preventViewMultipleClick(v, 1000);
                showDateListDialog(activity);
            }
        };

        setOnClickListener(listener);
        binding.editText.setOnClickListener(listener);
        binding.iconDateDropDown.setOnClickListener(listener);
    }

    /**
     * Opens at today's date, and the chosen date overwrites the text. DatePicker months start at
     * zero, hence the +1: picking 5 March gives monthOfYear 2, and the message is formatted with
     * 3.
     */
    public void showDateListDialog(final Activity activity) {
        final Calendar c = Calendar.getInstance();
        Dialog dateChooserDialog = makeDateChooserDialog(activity, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String shownDateStr = getResources().getString(R.string.input_birthday_date_message, year, monthOfYear + 1, dayOfMonth);
                binding.editText.setText(shownDateStr);
            }
        });
        dateChooserDialog.show();
    }

    public static Dialog makeDateChooserDialog(Activity activity, int year, int monthOfYear, int dayOfMonth, DatePickerDialog.OnDateSetListener dateSetListener) {
        // Uses the default dialog theme from DialogUtil and caps the selectable dates at the
        // current moment.
        DatePickerDialog dialog = new DatePickerDialog(activity, DialogUtil.getDefaultThemeId(), dateSetListener, year, monthOfYear, dayOfMonth);
        setMaxDate(dialog);
        return dialog;
    }

    /**
     * Set max date to now, since future birthdate is not allowed.
     */
    private static void setMaxDate(DatePickerDialog dialog) {
        dialog.getDatePicker().setMaxDate(DateTimeUtil.getNow().getMillis());
    }

    public void display(int inputType) {
        display(null, inputType);
    }


    /**
     * The arguments come in the reverse order of display(String, int). Hides the right text and
     * shows the right icon area.
     */
    public void noTextInRightDisplay(int inputType, String inputRule) {
        display(inputRule, inputType);
        ViewUtil.setGone(binding.rightText);
        ViewUtil.setVisible(binding.rightIconLayout);
    }

    /**
     * Installs the character whitelist only for a non-empty rule, then sets the input type. The
     * password toggle is added only when inputType is exactly
     * TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD; any other combination gets no toggle.
     */
    public void display(String inputRule, int inputType) {
        if (StringUtils.isNotEmpty(inputRule)) {
            binding.editText.setKeyListener(setKeyListener(inputRule, inputType));
        }
        setInputType(inputType);
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ViewUtil.setVisible(binding.passwordIcon);
            // isOpen records the current visibility, so each click flips it and swaps the icon to
            // match.
            binding.passwordIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtil.preventViewMultipleClick(v, 1000);
                    if (isOpen) {//隐藏密码
                        binding.passwordIcon.setBackgroundResource(R.drawable.ic_input_password_invisible);
                        binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        isOpen = false;
                    } else {//显示密码
                        binding.passwordIcon.setBackgroundResource(R.drawable.ic_input_password_visible);
                        binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        isOpen = true;
                    }
                }
            });
        }

        // Replaces any earlier focus listener, including the one from displayDateType.
        // contentWatcher is attached only while the field is focused, so the clear icon reacts
        // only to typing in the focused field.
        binding.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onEditTextFocusChanged(hasFocus);

                if (hasFocus) {
                    binding.editText.addTextChangedListener(contentWatcher);
                } else {
                    binding.editText.removeTextChangedListener(contentWatcher);
                }
            }
        });
    }

    /**
     * Sets the icon and hint. The text is set only when it is non-empty, so an empty value leaves
     * any existing text in place.
     */
    public void displayBaseInfo(int iconId, String inputRule, String hint, String text) {
        setIcon(iconId);
        setHint(hint);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
            binding.editText.setSelection(binding.editText.length());
        }
    }

    public void setHintTextColor(int color) {
        getEditText().setHintTextColor(color);
    }

    public void setTextColor(int color) {
        getEditText().setTextColor(color);
    }


    public void displayBaseInfo(int iconId, String hint, String text) {
        displayBaseInfo(iconId, null, hint, text);
    }


    /*
     // 监听输入框的改变
      */
    public void setOnTextChangedListener(final EditListener listener) {
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNumberStr = binding.editText.getText().toString();
                if (listener.isInvalidInput(phoneNumberStr)) {
                    setErrNoticeTextVisible();
                    rightTextDisable();
                } else {
                    setErrNoticeTextInvisible();
                    if (!isCountDownRunning) {
                        rightTextEnable();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 提供给外部如保存密码等方法
    public EditText getEditText() {
        return binding.editText;
    }

    // 设置背景为错误状态
    public void setErrorState() {
        showBackground(true);
    }

    // 设置背景为正确状态
    public void setCorrectState() {
        showBackground(false);
    }

    // 设置背景为正常状态
    public void setNormalState() {
        showBackground(false);
    }


    // 设置输入控件的规则
    public void setInputRule(InputTypeEnum inputRule) {
        this.inputRule = inputRule;
    }


    /**
     * Returns false and stores a localized message on the first failed check; a passing check
     * leaves errorMessage untouched. CLASS_NO has no case, so it always passes.
     */
    public boolean isValidInput() {
        String inputContent = binding.editText.getText().toString();
        if (this.inputRule != null) {
            switch (inputRule) {
                case PHONENUM:
                    if (!AxtUtil.isValidPhoneNum(inputContent)) {
                        errorMessage = context.getString(R.string.input_phone_number_error_message);
                        return false;
                    }
                    break;
                case PHONEORPID:
                    // Checks length only: any 11 or 8 characters pass. Example: "12345678" passes,
                    // and a 10-character input fails.
                    if (!(inputContent.length() == 11 || inputContent.length() == 8)) {
                        errorMessage = context.getString(R.string.input_correct_account);
                        return false;
                    }
                    break;
                case PASSWORD_LEGACY:
                    if (!AxtUtil.checkPassWordInputLegacy(inputContent)) {
                        errorMessage = context.getString(R.string.input_password_error_message);
                        return false;
                    }
                    break;
                case PASSWORD:
                    if (!AxtUtil.checkPassWordInput(inputContent)) {
                        errorMessage = context.getString(R.string.input_password_error_message);
                        return false;
                    }
                    break;
                case VERIFYCODE:
                    // Any non-empty code passes; neither length nor digits are checked.
                    if (inputContent.length() <= 0) {
                        errorMessage = context.getString(R.string.verification_code_error_message);
                        return false;
                    }
                    break;
                case CHINESE_NAME:
                    // Passes only for 1 to 8 characters that StringUtil.isValidateChinese accepts.
                    if (inputContent.length() > 8 || inputContent.length() <= 0 || !StringUtil.isValidateChinese(inputContent)) {
                        errorMessage = context.getString(R.string.input_chinese_name_error_message);
                        return false;
                    }
                    break;
                case ENGLISH_NAME:
                    // Passes only for 1 to 16 characters that StringUtil.isValidateEnglish
                    // accepts.
                    if (inputContent.length() > 16 || inputContent.length() <= 0 || !StringUtil.isValidateEnglish(inputContent)) {
                        errorMessage = context.getString(R.string.input_english_name_error_message);
                        return false;
                    }
                    break;
                default:
                    break;
            }

        }
        return true;
    }

    /**
     * Returns the message from the latest failed isValidInput or setErrorMessage call, which may
     * be stale after a later check passes.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
