package net.galrilor.www.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import net.galrilor.www.R;
import net.galrilor.www.listener.TitleBarListener;

/**
 * The screens' title bar: back icon, title, right text, right icon and a second right icon on a
 * background layout (layout view_title_bar).
 * Clicks go to the {@link TitleBarListener} given to {@link #setOnClickListener(TitleBarListener)}:
 * back icon -> onBackClick(); title text -> onClickSlot2(); right icon -> onClickSlot3();
 * right text -> onClickSlot4(); second right icon -> onClickSlot5().
 */
public class TitleBarView extends RelativeLayout implements View.OnClickListener {

    private View bgLayout;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private ImageView ivRightSecond;
    private TitleBarListener listener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        bgLayout = findViewById(R.id.rel_title_bar_bg);
        ivBack = findViewById(R.id.iv_title_bar_back);
        tvTitle = findViewById(R.id.tv_title_bar_title);
        tvRight = findViewById(R.id.tv_title_bar_right);
        ivRight = findViewById(R.id.iv_title_bar_right);
        ivRightSecond = findViewById(R.id.iv_title_bar_right_second);
        ivBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivRightSecond.setOnClickListener(this);
        ButterKnife.bind(this);
    }

    /** Back icon shown, with the given title. */
    public void setBackMode(String title) {
        ivBack.setVisibility(VISIBLE);
        tvTitle.setText(title);
    }

    /** Back icon shown, no title. */
    public void setBackMode() {
        setBackMode("");
    }

    /** White back icon and title over a transparent bar, for screens with a coloured header. */
    public void setLightMode() {
        bgLayout.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.WHITE);
        tvRight.setTextColor(Color.WHITE);
        ivBack.setImageResource(R.mipmap.icon_back_white);
    }

    public void setOnClickListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public View getBgLayout() {
        return bgLayout;
    }

    public void setLeftIvBg(int resId) {
        ivBack.setImageResource(resId);
    }

    public void setRightTvText(String text) {
        tvRight.setText(text);
    }

    public void setRightTvTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setRightTvVisibility(int visibility) {
        tvRight.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == ivBack) {
            listener.onBackClick();
        } else if (v == tvTitle) {
            listener.onClickSlot2();
        } else if (v == ivRight) {
            listener.onClickSlot3();
        } else if (v == tvRight) {
            listener.onClickSlot4();
        } else if (v == ivRightSecond) {
            listener.onClickSlot5();
        }
    }
}
