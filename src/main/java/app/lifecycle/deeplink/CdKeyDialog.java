/*
 * Shows a dialog for entering a code. onCreate inflates the layout, wires the confirm and close
 * views to one click handler, and sizes the window to 90 percent of the screen width. Each click
 * first fades the clicked view in. Confirm passes non-empty text to the submit listener, and close
 * dismisses the dialog.
 */
package app.lifecycle.deeplink;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jh.mtxxl.vivo.R;

import app.common.util.text.decode.StringDecoder;
import app.common.util.text.decode.StringDecoder2;

/**
 * CD-Key使用窗口
 */
public class CdKeyDialog extends Dialog implements View.OnClickListener {

    public LayoutInflater inflater;
    public EditText codeInput;
    /**
     * May stay null, in which case a non-empty code is accepted but goes nowhere.
     */
    public CdKeySubmitListener submitListener;
    public ImageView confirmButton;
    public ImageView closeButton;

    public CdKeyDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {
        // The fade runs on every click, before the view id is checked.
        ObjectAnimator.ofFloat(v,View.ALPHA,0f,1f).setDuration(300).start();
        if (v.getId() == R.id.x86){
            String code = codeInput.getText().toString();
            // Only a truly empty field is rejected; text made only of spaces passes and is handed
            // to the listener.
            if (TextUtils.isEmpty(code)){
                Toast.makeText(getContext(),StringDecoder2.decode(new byte[]{},229),Toast.LENGTH_SHORT).show();
                return;
            }
            if (submitListener != null){
                // The dialog stays open after submitting; only the close view dismisses it.
                submitListener.startUseCDKey(code);
            }
        }else if (v.getId() == R.id.upp) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The ratio is applied after initViews has set the content view, using the window of this
        // dialog.
        setWidthRatio(0.9f);
        setCanceledOnTouchOutside(true);
    }

    public void initViews() {
        Context context = getContext();
        context.getPackageName();
        inflater = (LayoutInflater)context.getSystemService(StringDecoder.decode(new byte[]{},144));
        // Inflated with no parent, so the root's layout size is ignored and the window width comes
        // from setWidthRatio.
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.z4y,null);
        closeButton = rootView.findViewById(R.id.upp);
        codeInput = rootView.findViewById(R.id.ox3);
        confirmButton = rootView.findViewById(R.id.x86);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(rootView);
        // A transparent window background lets only the inflated layout's own drawing show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 设置宽度占屏幕比例
     * @param ratio
     *      比例，0~1
     */
    public void setWidthRatio(float ratio) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double screenWidth = metrics.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The product is truncated to whole pixels: a 1080 pixel wide screen at ratio 0.9 gives
        // 972. The ratio is not clamped to the 0 to 1 range.
        params.width = (int) (screenWidth * ratio);
        window.setAttributes(params);
    }

    public void setSubmitListener(CdKeySubmitListener listener) {
        this.submitListener = listener;
    }

    public interface CdKeySubmitListener {
        void startUseCDKey(String cdKeyCode);
    }
}
