/*
 * Shows the detail of one refund order. onCreate parses the JSON string extra "data" into
 * orderDetail, inflates the layout, sets up the title bar and the list, then calls
 * loadRefundDetail. That method reads three identifiers from orderDetail, switches the error,
 * empty, list and progress views, and queries the refund order over Retrofit. The whole response
 * object goes to RefundDetailAdapter. A click on an insurance row starts InsuranceActivity with
 * the order number and that row's type. Every visibility change looks its view up through
 * findCachedViewById, which keeps the found views in viewCache.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.galrilor.www.adapter.RefundDetailAdapter;
import net.galrilor.www.listener.TitleBarListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.OkLoadingView;
import net.galrilor.www.view.TitleBarView;

public final class RefundDetailActivity extends BaseActivity {
   /**
    * Created in onCreate before the first load. The success callback reaches it through
    * getAdapter, so it must exist before loadRefundDetail is called.
    */
   public RefundDetailAdapter adapter;
   /**
    * Parsed from the "data" extra. It stays null when that extra is missing or empty, and then
    * every request parameter drawn from it becomes an empty string.
    */
   public JsonObject orderDetail;
   /**
    * Created on first use; maps a view id to whatever findViewById returned for it, including
    * null.
    */
   public HashMap viewCache;

   /**
    * Static accessor for the callbacks below. When the field is still null it passes "adapter" to
    * Intrinsics.throwUninitializedPropertyAccessException; onCreate assigns the adapter before any load starts.
    */
   public static final RefundDetailAdapter getAdapter(RefundDetailActivity activity) {
      RefundDetailAdapter detailAdapter = activity.adapter;
      if(detailAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      return detailAdapter;
   }

   /**
    * Static accessor used by the insurance click handler; it returns null when no "data" extra was
    * given.
    */
   public static final JsonObject getOrderDetail(RefundDetailActivity activity) {
      return activity.orderDetail;
   }

   /**
    * Looks each id up once. The first call runs findViewById and stores the result, and later
    * calls return the stored view. A null result is stored too, but since get then yields null
    * again, the lookup is repeated on each call until a view is found.
    */
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   /**
    * Offline, it shows the error panel with its network-error part, hides the list, empty image
    * and progress, and sends no request. Online, it builds the query, hides every state view
    * except the progress indicator and enqueues the call. The callbacks then set the final view
    * state.
    */
   public final void loadRefundDetail() {
      if(!NetWorkUtils.isNetAvailable(this)) {
         RelativeLayout errorLayout = (RelativeLayout)this.findCachedViewById(R.id.rel_error);
         if(errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
         }

         LinearLayout netErrorLayout = (LinearLayout)this.findCachedViewById(R.id.ll_net_error);
         if(netErrorLayout != null) {
            netErrorLayout.setVisibility(View.VISIBLE);
         }

         ImageView emptyImage = (ImageView)this.findCachedViewById(R.id.iv_empty);
         if(emptyImage != null) {
            emptyImage.setVisibility(View.GONE);
         }

         RecyclerView detailList = (RecyclerView)this.findCachedViewById(R.id.rv_detail);
         if(detailList != null) {
            detailList.setVisibility(View.GONE);
         }

         OkLoadingView progressView = (OkLoadingView)this.findCachedViewById(R.id.progress);
         if(progressView != null) {
            progressView.setVisibility(View.GONE);
         }
      } else {
         // orderType is always "IN". orderNo, rfOrderId and orderRefundNo each fall back to ""
         // when orderDetail is null, the key is absent or the key holds JSON null, so the map
         // always carries four keys. For example, {"orderNo":"A1"} gives orderNo=A1, rfOrderId=""
         // and orderRefundNo="".
         Map<String, String> params = new HashMap<>();
         String value = "IN";
         params.put("orderType", value);
         JsonObject detail = this.orderDetail;
         value = "";
         String text;
         if(detail != null) {
            JsonElement element = detail.get("orderNo");
            if(element != null && !element.isJsonNull()) {
               text = element.getAsString();
               if(text != null) {
                  value = text;
               }
            }
         }

         params.put("orderNo", value);
         detail = this.orderDetail;
         value = "";
         if(detail != null) {
            JsonElement element = detail.get("rfOrderId");
            if(element != null && !element.isJsonNull()) {
               text = element.getAsString();
               if(text != null) {
                  value = text;
               }
            }
         }

         params.put("rfOrderId", value);
         detail = this.orderDetail;
         value = "";
         if(detail != null) {
            JsonElement element = detail.get("orderRefundNo");
            if(element != null && !element.isJsonNull()) {
               text = element.getAsString();
               if(text != null) {
                  value = text;
               }
            }
         }

         params.put("orderRefundNo", value);
         // While the request runs, only the progress view is visible; the list and every error
         // state stay hidden until a callback decides.
         RelativeLayout errorLayout = (RelativeLayout)this.findCachedViewById(R.id.rel_error);
         if(errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
         }

         LinearLayout netErrorLayout = (LinearLayout)this.findCachedViewById(R.id.ll_net_error);
         if(netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
         }

         ImageView emptyImage = (ImageView)this.findCachedViewById(R.id.iv_empty);
         if(emptyImage != null) {
            emptyImage.setVisibility(View.GONE);
         }

         RecyclerView detailList = (RecyclerView)this.findCachedViewById(R.id.rv_detail);
         if(detailList != null) {
            detailList.setVisibility(View.GONE);
         }

         OkLoadingView progressView = (OkLoadingView)this.findCachedViewById(R.id.progress);
         if(progressView != null) {
            progressView.setVisibility(View.VISIBLE);
         }

         // Each result branch hides the progress view itself, because onAfter does nothing.
         RetrofitHelper.getInstance().getRetrofitServer().queryRefundOrderInfo(params).enqueue(new RetrofitCallback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
               Intrinsics.checkParameterIsNotNull(call, "call");
               Intrinsics.checkParameterIsNotNull(t, "t");
               // A failed call shows the same network-error layout as the offline branch, so both
               // cases look identical to the user.
               RelativeLayout errorLayout = (RelativeLayout)RefundDetailActivity.this.findCachedViewById(R.id.rel_error);
               if(errorLayout != null) {
                  errorLayout.setVisibility(View.VISIBLE);
               }

               LinearLayout netErrorLayout = (LinearLayout)RefundDetailActivity.this.findCachedViewById(R.id.ll_net_error);
               if(netErrorLayout != null) {
                  netErrorLayout.setVisibility(View.VISIBLE);
               }

               ImageView emptyImage = (ImageView)RefundDetailActivity.this.findCachedViewById(R.id.iv_empty);
               if(emptyImage != null) {
                  emptyImage.setVisibility(View.GONE);
               }

               RecyclerView detailList = (RecyclerView)RefundDetailActivity.this.findCachedViewById(R.id.rv_detail);
               if(detailList != null) {
                  detailList.setVisibility(View.GONE);
               }

               OkLoadingView progressView = (OkLoadingView)RefundDetailActivity.this.findCachedViewById(R.id.progress);
               if(progressView != null) {
                  progressView.setVisibility(View.GONE);
               }

            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
               Intrinsics.checkParameterIsNotNull(call, "call");
               Intrinsics.checkParameterIsNotNull(response, "response");
               JsonObject body = response.body();
               // A non-null body is given to the adapter unchanged and the list is shown. The
               // network-error and empty views were already hidden before the request, so only the
               // error panel needs hiding here.
               if(body != null) {
                  RelativeLayout errorLayout = (RelativeLayout)RefundDetailActivity.this.findCachedViewById(R.id.rel_error);
                  if(errorLayout != null) {
                     errorLayout.setVisibility(View.GONE);
                  }

                  RefundDetailActivity.getAdapter(RefundDetailActivity.this).setData(body);
                  RecyclerView detailList = (RecyclerView)RefundDetailActivity.this.findCachedViewById(R.id.rv_detail);
                  if(detailList != null) {
                     detailList.setVisibility(View.VISIBLE);
                  }
               } else {
                  // A null body shows the error panel with the empty image instead of the
                  // network-error part.
                  RelativeLayout errorLayout = (RelativeLayout)RefundDetailActivity.this.findCachedViewById(R.id.rel_error);
                  if(errorLayout != null) {
                     errorLayout.setVisibility(View.VISIBLE);
                  }

                  LinearLayout netErrorLayout = (LinearLayout)RefundDetailActivity.this.findCachedViewById(R.id.ll_net_error);
                  if(netErrorLayout != null) {
                     netErrorLayout.setVisibility(View.GONE);
                  }

                  ImageView emptyImage = (ImageView)RefundDetailActivity.this.findCachedViewById(R.id.iv_empty);
                  if(emptyImage != null) {
                     emptyImage.setVisibility(View.VISIBLE);
                  }

                  RecyclerView detailList = (RecyclerView)RefundDetailActivity.this.findCachedViewById(R.id.rv_detail);
                  if(detailList != null) {
                     detailList.setVisibility(View.GONE);
                  }
               }

               // Runs after both body branches, so the progress view is hidden whether or not data
               // arrived.
               OkLoadingView progressView = (OkLoadingView)RefundDetailActivity.this.findCachedViewById(R.id.progress);
               if(progressView != null) {
                  progressView.setVisibility(View.GONE);
               }

            }
         });
      }

   }

   /**
    * Makes the status bar translucent with light-mode icons and puts the title bar into back mode
    * with a string resource as its text. Only the back click is wired, and it finishes the
    * activity; the other slots do nothing. Each step is skipped when the layout has no title_bar.
    */
   public final void initTitleBar() {
      com.statusbar.util.StatusBarHelper.translucent(this);
      com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);
      TitleBarView titleBar = (TitleBarView)this.findCachedViewById(R.id.title_bar);
      if(titleBar != null) {
         titleBar.setBackMode(this.getString(2131820819));
      }

      titleBar = (TitleBarView)this.findCachedViewById(R.id.title_bar);
      if(titleBar != null) {
         titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onClickSlot2() {
            }

            @Override
            public void onBackClick() {
               RefundDetailActivity.this.finish();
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

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // An absent or empty extra skips parsing and leaves orderDetail null.
      String data = this.getIntent().getStringExtra("data");
      boolean empty;
      if(data != null && data.length() != 0) {
         empty = false;
      } else {
         empty = true;
      }

      if(!empty) {
         this.orderDetail = new Gson().fromJson(data, JsonObject.class);
      }

      // The layout must be set before initTitleBar and the RecyclerView lookups, because views
      // looked up earlier would not be found.
      this.setContentView(2131492950);
      this.initTitleBar();

      // Opens the insurance page for a clicked refund item
      final class InsuranceClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
         InsuranceClickHandler() {
            super(1);
         }

         /**
          * Builds the InsuranceActivity intent. order_no is read from orderDetail at click time
          * and stays null when orderDetail is null or lacks the key. ins_no is the clicked item's
          * "type" value, or null when it has none.
          */
         public final void invoke(JsonObject item) {
            Intrinsics.checkParameterIsNotNull(item, "it");
            Intent intent = new Intent(RefundDetailActivity.this, InsuranceActivity.class);
            JsonObject detail = RefundDetailActivity.getOrderDetail(RefundDetailActivity.this);
            String insuranceNo = null;
            String orderNo = null;
            if(detail != null) {
               JsonElement element = detail.get("orderNo");
               if(element != null) {
                  orderNo = element.getAsString();
               }
            }

            intent.putExtra("order_no", orderNo);
            JsonElement type = item.get("type");
            if(type != null) {
               insuranceNo = type.getAsString();
            }

            intent.putExtra("ins_no", insuranceNo);
            RefundDetailActivity.this.startActivity(intent);
         }

         @Override
         public Object invoke(Object item) {
            this.invoke((JsonObject)item);
            return kotlin.Unit.INSTANCE;
         }
      }

      InsuranceClickHandler onInsuranceClick = new InsuranceClickHandler();
      // Assigned before loadRefundDetail runs, which is what lets getAdapter in the success
      // callback find it.
      this.adapter = new RefundDetailAdapter(this, onInsuranceClick);
      RecyclerView detailList = (RecyclerView)this.findCachedViewById(R.id.rv_detail);
      if(detailList != null) {
         detailList.setLayoutManager(new LinearLayoutManager(this));
      }

      detailList = (RecyclerView)this.findCachedViewById(R.id.rv_detail);
      // Throws when rv_detail is missing, so the list view is required here even though the
      // earlier lookups tolerate null.
      Intrinsics.checkExpressionValueIsNotNull(detailList, "rv_detail");
      RefundDetailAdapter detailAdapter = this.adapter;
      if(detailAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      detailList.setAdapter(detailAdapter);
      this.loadRefundDetail();
   }
}
