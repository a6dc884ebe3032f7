/*
 * Shows one event's detail. onCreate binds the views, reads the "productId" extra, sets up the
 * title bar and starts loadDetail. loadDetail sends the id through ParamHelper to getEventDetail
 * on the shared Retrofit service. The loading dialog stays up until either callback runs. A
 * non-null response body is then drawn by showDetail, while a failure or an empty body leaves the
 * screen blank.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.EventDetailEntity;
import net.galrilor.www.helper.ImageHelper;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;

/**
 * Detail of one home event (extra "productId"): picture, name, publication time and content.
 */
public class EventDetailActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Stays empty when the extra is missing, and that empty id is still sent in the request.
     */
    private String productId = "";

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        // Uses the bound titleBar, so initTitleBar must run after ButterKnife.bind.
        titleBar.setBackMode(getString(R.string.event_detail));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {
            }

            @Override
            public void onClickSlot3() {
            }

            @Override
            public void onClickSlot4() {
            }

            @Override
            public void onClickSlot5() {
            }
        });
    }

    private void showDetail(EventDetailEntity entity) {
        tvTitle.setText(entity.getProName());
        tvDate.setText(entity.getPubTime());
        String content = entity.getProContent();
        // Content is parsed as HTML; null content shows as empty text instead of reaching
        // fromHtml.
        tvContent.setText(content != null ? Html.fromHtml(content) : "");
        // The large picture is preferred and the small one is used only when the large is null; if
        // both are null, null is passed to the loader.
        String picUrl = entity.getPictureLarge() != null ? entity.getPictureLarge() : entity.getPictureSmall();
        ImageHelper.loadImageWithPlaceholder(this, picUrl, ivCover, R.mipmap.default_image_middle);
    }

    private void loadDetail() {
        // Without a network no request is made and the loading dialog is never shown, so the
        // screen stays empty.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        // Shown before enqueue and hidden in both onSuccess and onFailure, so each outcome closes
        // it.
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().getEventDetail(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<EventDetailEntity>() {
            @Override
            public void onSuccess(Call<EventDetailEntity> call, Response<EventDetailEntity> response) {
                hideLoading();
                EventDetailEntity entity = response.body();
                // A null body is ignored without any message.
                if (entity != null) {
                    showDetail(entity);
                }
            }

            @Override
            public void onFailure(Call<EventDetailEntity> call, Throwable t) {
                hideLoading();
            }

            // Left empty, since the loading dialog is already handled in the two result callbacks.
            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_event_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Reading the extra twice keeps productId at its empty default when the key is absent or
        // holds null.
        if (bundle != null && bundle.getString("productId") != null) {
            productId = bundle.getString("productId");
        }
        initTitleBar();
        loadDetail();
    }
}
