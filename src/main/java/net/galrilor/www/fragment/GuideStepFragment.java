/*
 * One page of a guide. newInstance stores a tag in the arguments, and onCreateView uses the tag
 * "1" to "4" to pick the title and body images. Only "4" shows the go button; any other tag leaves
 * the layout as inflated. A click on the body image or the button notifies the listener registered
 * with setListener.
 */
package net.galrilor.www.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.galrilor.www.R;

public class GuideStepFragment extends Fragment {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_body)
    ImageView ivBody;
    @BindView(R.id.btn_go)
    Button btnGo;

    Unbinder unbinder;

    /**
     * The tag survives in the fragment arguments; the listener does not.
     */
    public static GuideStepFragment newInstance(String tag) {
        GuideStepFragment frg = new GuideStepFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        frg.setArguments(args);
        return frg;
    }

    public interface OnStepActionListener {
        void onStepAction();
    }

    /**
     * Not saved in arguments, so it is null after the system re-creates the fragment until
     * setListener runs again; clicks are then ignored.
     */
    private OnStepActionListener listener;

    public void setListener(OnStepActionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guide, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Requires arguments from newInstance; a null tag would fail at equals.
        String tag = getArguments().getString("tag");
        if (tag.equals("1")) {
            ivTop.setImageResource(R.mipmap.icon_guide_title_1);
            ivBody.setImageResource(R.mipmap.icon_guide_1);
        } else if (tag.equals("2")) {
            ivTop.setImageResource(R.mipmap.icon_guide_title_2);
            ivBody.setImageResource(R.mipmap.icon_guide_2);
        } else if (tag.equals("3")) {
            ivTop.setImageResource(R.mipmap.icon_guide_title_3);
            ivBody.setImageResource(R.mipmap.icon_guide_3);
        } else if (tag.equals("4")) {
            ivTop.setImageResource(R.mipmap.icon_guide_title_4);
            ivBody.setImageResource(R.mipmap.icon_guide_4);
            btnGo.setVisibility(View.VISIBLE);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with ButterKnife.bind in onCreateView.
        unbinder.unbind();
    }

    /**
     * Both the body image and the go button call this same handler with no View argument, so the
     * listener cannot tell which one was clicked.
     */
    @OnClick({R.id.iv_body, R.id.btn_go})
    public void onViewClicked() {
        if (listener != null) {
            listener.onStepAction();
        }
    }
}
