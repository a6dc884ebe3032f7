/*
 * Shows the insurance policies of one order in a list, from which the user can open a policy page,
 * view details, start a claim or ask for a refund. onCreate checks the order and insurance-type
 * extras, builds the presenters and the adapter with callback objects, then calls
 * loadInsuranceList, which switches the error, empty, list and progress views around a Retrofit
 * query. A refund request goes from DetailPresenter through RefundRequester into submitRefund, and
 * its answer is handled by RefundCallback, which reloads the list on success. Every view lookup
 * goes through findCachedView.
 */
package net.galrilor.www.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.galrilor.www.adapter.InsuranceAdapter;
import net.galrilor.www.view.dialog.ClaimPresenter;
import net.galrilor.www.view.dialog.DetailPresenter;
import net.galrilor.www.view.dialog.TipDialog;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.helper.ActivityNavigator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.OkLoadingView;
import net.galrilor.www.view.TitleBarView;

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

public final class InsuranceActivity extends BaseActivity {

    /**
     * Created on first use by findCachedView and keyed by view id; a null lookup result is stored
     * too, but because get then returns null, that id is searched again on the next call.
     */
    public HashMap viewCache;

    /**
     * Stays empty until onCreate copies the "order_no" extra; it is sent as orderNo by both the
     * list query and the refund request.
     */
    public String orderNo = "";
    /**
     * Copied from the "ins_no" extra in onCreate and sent only with the list query.
     */
    public String insType = "";
    /**
     * Its dismiss listener, set in onCreate, empties the adapter and fetches the list again.
     */
    public TipDialog loadingDialog;
    /**
     * Stays null until onCreate creates it, which is why every use checks for null first.
     */
    public DetailPresenter detailPresenter;
    public ClaimPresenter claimPresenter;

    /**
     * Assigned near the end of onCreate's valid branch; the list callback and the dismiss listener
     * use it directly, so they rely on that assignment having happened.
     */
    public InsuranceAdapter adapter;

    /**
     * Only sn, tkt, org, dst and cabin go into the request; nu and mo are handed to
     * RefundCallback, which shows them as the policy number and the premium in its success dialog.
     */
    public final void submitRefund(String sn, final String nu, final String mo, String tkt, String org, String dst, String cabin) {

        HashMap params;

        // When offline it stops at a toast, before any loading indicator is shown, so there is
        // nothing to hide later.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast("网络链接失败申请失败");
            return;
        }
        params = new HashMap();
        // Uses the same orderType value as the list query.
        params.put("orderType", "IN");
        params.put("orderNo", this.orderNo);
        params.put("serialNumber", sn);
        params.put("tktNo", tkt);
        params.put("orgCity", org);
        params.put("dstCity",dst);
        params.put("cabin",cabin);
        // Shown before enqueueing; RefundCallback calls hideLoading on both success and failure.
        this.showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().refundInsurance(params).enqueue(new RefundCallback(this,nu,mo));
    }

    /**
     * When offline, it shows the error panel with its network-error layout and hides the list, the
     * empty image and the progress view; otherwise it hides everything but the progress view and
     * lets the callback choose the final state.
     */
    public final void loadInsuranceList() {
        HashMap params;

        if (!NetWorkUtils.isNetAvailable(this)) {
            RelativeLayout relativeLayout = (RelativeLayout) this.findCachedView(R.id.rel_error);
            if (relativeLayout != null)  relativeLayout.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = (LinearLayout) this.findCachedView(R.id.ll_net_error);
            if (linearLayout != null)  linearLayout.setVisibility(View.VISIBLE);

            ImageView emptyImage = (ImageView) this.findCachedView(R.id.iv_empty);
            if (emptyImage != null) emptyImage.setVisibility(View.GONE);

            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rv_insurance);
            if (recyclerView != null) recyclerView.setVisibility(View.GONE);

            OkLoadingView loadingView = (OkLoadingView)this.findCachedView(R.id.progress);
            if (loadingView != null) loadingView.setVisibility(View.GONE);

            return;
        }
        // Each call builds a fresh parameter map from the current orderNo and insType.
        params = new HashMap();
        params.put("orderType", "IN");
        params.put("orderNo", this.orderNo);
        params.put("insType", this.insType);


        RelativeLayout relativeLayout = (RelativeLayout) this.findCachedView(R.id.rel_error);
        if (relativeLayout != null)  relativeLayout.setVisibility(View.GONE);

        LinearLayout linearLayout = (LinearLayout) this.findCachedView(R.id.ll_net_error);
        if (linearLayout != null)  linearLayout.setVisibility(View.GONE);

        ImageView emptyImage = (ImageView) this.findCachedView(R.id.iv_empty);
        if (emptyImage != null) emptyImage.setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rv_insurance);
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);

        OkLoadingView loadingView = (OkLoadingView)this.findCachedView(R.id.progress);
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);

        RetrofitHelper.getInstance().getRetrofitServer().queryInsuranceList(params).enqueue(new RetrofitCallback<JsonObject>() {
            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                // A null body is treated as "no data": the error panel is shown with the empty
                // image, not the network-error layout.
                JsonObject data = response.body();
                if (data != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) InsuranceActivity.this.findCachedView(R.id.rel_error);
                    if (relativeLayout != null)  relativeLayout.setVisibility(View.GONE);

                    JsonElement nameElement = data.get("ins_name");
                    String name;

                    // The presenter's title changes only when ins_name is present, not JSON null
                    // and not empty; for example {"ins_name":""} leaves the previous name in
                    // place.
                    if (data.has("ins_name") && !nameElement.isJsonNull() && (name = data.get("ins_name").getAsString()) != null && name.length() != 0) {
                        DetailPresenter detailPresenter = getDetailPresenter(InsuranceActivity.this);
                        if (detailPresenter != null) {
                            String s = data.get("ins_name").getAsString();
                            Intrinsics.checkExpressionValueIsNotNull((Object) s, "data.get(\"ins_name\").asString");
                            detailPresenter.setInsuranceName(s);
                        }
                    }
                    // The whole response object goes to the adapter, which builds its rows from
                    // it.
                    adapter.setData(data);
                    RecyclerView recyclerView = (RecyclerView) InsuranceActivity.this.findCachedView(R.id.rv_insurance);
                    if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
                }else {

                    RelativeLayout relativeLayout = (RelativeLayout) InsuranceActivity.this.findCachedView(R.id.rel_error);
                    if (relativeLayout != null)  relativeLayout.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = (LinearLayout) InsuranceActivity.this.findCachedView(R.id.ll_net_error);
                    if (linearLayout != null)  linearLayout.setVisibility(View.GONE);

                    ImageView emptyImage = (ImageView) InsuranceActivity.this.findCachedView(R.id.iv_empty);
                    if (emptyImage != null) emptyImage.setVisibility(View.VISIBLE);

                    RecyclerView recyclerView = (RecyclerView) InsuranceActivity.this.findCachedView(R.id.rv_insurance);
                    if (recyclerView != null) recyclerView.setVisibility(View.GONE);
                }
                // The progress view is hidden in both branches.
                OkLoadingView loadingView = (OkLoadingView)InsuranceActivity.this.findCachedView(R.id.progress);
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call,"call");
                Intrinsics.checkParameterIsNotNull(t,"t");
                // Network failure produces the same layout as being offline, so the retry button
                // inside the error panel can be reached.
                RelativeLayout relativeLayout = (RelativeLayout) InsuranceActivity.this.findCachedView(R.id.rel_error);
                if (relativeLayout != null)  relativeLayout.setVisibility(View.VISIBLE);

                LinearLayout linearLayout = (LinearLayout) InsuranceActivity.this.findCachedView(R.id.ll_net_error);
                if (linearLayout != null)  linearLayout.setVisibility(View.VISIBLE);

                ImageView emptyImage = (ImageView) InsuranceActivity.this.findCachedView(R.id.iv_empty);
                if (emptyImage != null) emptyImage.setVisibility(View.GONE);

                RecyclerView recyclerView = (RecyclerView) InsuranceActivity.this.findCachedView(R.id.rv_insurance);
                if (recyclerView != null) recyclerView.setVisibility(View.GONE);

                OkLoadingView loadingView = (OkLoadingView)InsuranceActivity.this.findCachedView(R.id.progress);
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Must run after setContentView, because each findCachedView call here goes through
     * findViewById. The title bar's back action finishes the activity, its other slots do nothing,
     * and the retry button reloads the list.
     */
    public final void initViews() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);

        TitleBarView titleBarView = (TitleBarView) this.findCachedView(R.id.title_bar);
        if (titleBarView != null) {
            titleBarView.setBackMode("保险保单详情");
        }

        // The same view as above, returned from the cache this time.
        TitleBarView titleBarView1  = (TitleBarView)this.findCachedView(R.id.title_bar);
        if (titleBarView1 != null)  titleBarView1.setOnClickListener(new TitleBarListener() {
            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onBackClick() {
                InsuranceActivity.this.finish();
            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot4() {
            }
        });

        Button retryButton = (Button) this.findCachedView(R.id.btn_retry);
        if (retryButton != null) retryButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Retrying calls loadInsuranceList again, which checks connectivity again before
                // querying.
                InsuranceActivity.this.loadInsuranceList();
            }
        });
    }

    /**
     * If either the order_no or the ins_no extra is missing or empty, it calls onBackPressed
     * without setting a layout. Otherwise the order matters: the layout is set before initViews
     * and the view lookups, and the adapter is stored in its field before loadInsuranceList,
     * because the success callback uses that field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderNo = this.getIntent().getStringExtra("order_no");
        String insType = this.getIntent().getStringExtra("ins_no");
        this.getIntent().getStringExtra("ins_money");
        if (orderNo != null && orderNo.length() != 0 && insType != null && insType.length() != 0) {
            this.orderNo = orderNo;
            this.insType = insType;
            this.setContentView(2131492913);
            this.loadingDialog = new TipDialog((Context) this);
            Dialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null) {
                // Any dismissal of this dialog clears the list and fetches it again from the
                // server.
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public final void onDismiss(DialogInterface dialog) {
                        InsuranceActivity.this.adapter.setData((JsonObject) null);
                        InsuranceActivity.this.loadInsuranceList();
                    }
                });
            }

            // The seven-argument callback handed to DetailPresenter; each argument is checked for
            // null, so a null throws before submitRefund is reached, and the call is then
            // forwarded unchanged.
            final class RefundRequester extends Lambda<Unit> implements Function7<String, String, String, String, String, String, String, Unit> {
                RefundRequester() {
                    super(7);
                }

                @Override
                public Unit invoke(String sn, String nu, String mo, String tkt, String org, String dst, String cabin) {
                    Intrinsics.checkParameterIsNotNull(sn, "sn");
                    Intrinsics.checkParameterIsNotNull(nu, "nu");
                    Intrinsics.checkParameterIsNotNull(mo, "mo");
                    Intrinsics.checkParameterIsNotNull(tkt, "tkt");
                    Intrinsics.checkParameterIsNotNull(org, "org");
                    Intrinsics.checkParameterIsNotNull(dst, "dst");
                    Intrinsics.checkParameterIsNotNull(cabin, "cabin");
                    InsuranceActivity.this.submitRefund(sn, nu, mo, tkt,  org,  dst,  cabin);
                    return Unit.INSTANCE;
                }
            }

            this.detailPresenter = new DetailPresenter((Context) this, new RefundRequester());
            this.claimPresenter = new ClaimPresenter((Context) this);
            this.initViews();

            // Called by the adapter with one policy object; it copies its ins_url and ins_name
            // into the "url" and "title" entries of the bundle and opens WebViewActivity, so both
            // keys must be present.
            final class WebViewOpener extends Lambda<Unit> implements Function1<JsonObject, Unit> {
                WebViewOpener() {
                    super(1);
                }

                @Override
                public Unit invoke(JsonObject it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", it.get("ins_url").getAsString());
                    bundle.putString("title",it.get("ins_name").getAsString());
                    ActivityNavigator.startActivity(InsuranceActivity.this, WebViewActivity.class, bundle);
                    return Unit.INSTANCE;
                }
            }

            InsuranceAdapter adapter = new InsuranceAdapter((Context) this, new WebViewOpener());
            // Loads the tapped row's object into the detail presenter and then shows it; the field
            // is read again before each step, and a null presenter makes both steps no-ops.
            final class DetailResultHandler extends Lambda<Unit> implements Function1<JsonObject, Unit> {
                DetailResultHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(JsonObject it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    DetailPresenter detailPresenter = InsuranceActivity.this.detailPresenter;
                    if (detailPresenter != null) {
                        detailPresenter.setData(it);
                    }
                    detailPresenter = InsuranceActivity.this.detailPresenter;
                    if (detailPresenter != null) {
                        detailPresenter.show();
                    }
                    return Unit.INSTANCE;
                }
            }

            adapter.setOnDetailClickListener(new DetailResultHandler());
            // Does the same as DetailResultHandler, but for the claim presenter.
            final class ClaimResultHandler extends Lambda<Unit> implements Function1<JsonObject, Unit> {
                ClaimResultHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(JsonObject it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    ClaimPresenter claimPresenter = InsuranceActivity.this.claimPresenter;
                    if (claimPresenter != null) {
                        claimPresenter.setData(it);
                    }
                    claimPresenter = InsuranceActivity.this.claimPresenter;
                    if (claimPresenter != null) {
                        claimPresenter.show();
                    }
                    return Unit.INSTANCE;
                }
            }

            adapter.setOnClaimClickListener(new ClaimResultHandler());
            this.adapter = adapter;

            RecyclerView rv_insurance  = (RecyclerView) this.findCachedView(R.id.rv_insurance);
            // A LinearLayoutManager gives a vertical, single-column list.
            if (rv_insurance != null)  rv_insurance.setLayoutManager(new LinearLayoutManager(this));

            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rv_insurance);
            if (recyclerView != null) recyclerView.setAdapter(adapter);

            // First load; after this, loads come from the retry button, from the loading dialog
            // being dismissed, or from RefundCallback after a refund succeeds.
            this.loadInsuranceList();
        } else {
            this.onBackPressed();
        }
    }

    /**
     * Returns a view by id, calling findViewById only when the cache has no non-null entry; for
     * example, the first request for rv_insurance searches the layout and stores the result, and
     * later requests return the stored view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }



    /**
     * Static accessors that let RefundCallback and the inner callbacks reach private state through
     * the activity instance.
     */
    public static final ClaimPresenter getClaimPresenter(InsuranceActivity activity) {
        return activity.claimPresenter;
    }

    public static final DetailPresenter getDetailPresenter(InsuranceActivity activity) {
        return activity.detailPresenter;
    }

    /**
     * Throws Kotlin's uninitialized-property exception when it is called before onCreate has
     * assigned the adapter.
     */
    public static final InsuranceAdapter getInsuranceAdapter(InsuranceActivity activity) {
        if (activity.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return activity.adapter;
    }

    /**
     * RefundCallback calls this after a refund succeeds, so the list shows the updated policy
     * state.
     */
    public static final void reloadInsurance(InsuranceActivity activity) {
        activity.loadInsuranceList();
    }

    public static final void submitRefundStatic(InsuranceActivity activity, String sn, String nu, String mo, String tkt, String org, String dst, String cabin) {
        activity.submitRefund( sn,  nu,  mo,  tkt,  org,  dst,  cabin);
    }
}
