/*
 * Lists flights for one date, searched either by flight number or by departure and arrival.
 * onCreate inflates the layout, and initViews reads the intent extras, fills the header and wires
 * the RecyclerView, adapter, scroll listener, back button and retry button. Then the flight list
 * is cleared and loadFlightList runs. loadFlightList builds query parameters from the same extras
 * and from the Calendar extra "date". A non-empty result is appended to the shared flights list,
 * and the adapter always gets that whole list. Retry clears the list before reloading so that
 * results are not doubled, and a click on a flight opens StateDetailActivity through openDetail.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.galrilor.www.adapter.FlightListAdapter;
import net.galrilor.www.helper.ActivityNavigator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.FlightItemEntity;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

public final class StateListActivity extends BaseActivity {
   public FlightListAdapter adapter;
   /**
    * Read from the serializable extra "date" in initViews. It is formatted both for the header
    * subtitle and for the fltDate query parameter.
    */
   public Calendar date;
   /**
    * Added to the list in initViews. It reads layoutManager on every scroll, so that field must be
    * set first, which initViews does before adding the listener.
    */
   public final StateListActivity.FirstItemScrollListener scrollListener = new StateListActivity.FirstItemScrollListener();
   public HashMap viewCache;
   public WrapContentLinearLayoutManager layoutManager;
   /**
    * Holds every flight received so far. Each successful response appends to it, so every fresh
    * load is preceded by clear().
    */
   public final ArrayList<FlightItemEntity> flights = new ArrayList<>();
   public final SimpleDateFormat displayDateFormat;
   public final SimpleDateFormat queryDateFormat;

   /**
    * Both formats use Locale.CHINA. The display pattern separates year, month and day with slashes
    * for the header; the query pattern writes the same fields with no separators for fltDate.
    */
   public StateListActivity() {
      Locale locale = Locale.CHINA;
      this.displayDateFormat = new SimpleDateFormat("yyyy/MM/dd", locale);
      locale = Locale.CHINA;
      this.queryDateFormat = new SimpleDateFormat("yyyyMMdd", locale);
   }

   /**
    * Static bridges through which the anonymous callbacks, click handlers and scroll listener
    * reach this activity. getAdapter and getLayoutManager return null until initViews has run.
    */
   public static final void reloadFlights(StateListActivity activity) {
      activity.loadFlightList();
   }

   public static final void onEntityClicked(StateListActivity activity, FlightItemEntity entity) {
      activity.openDetail(entity);
   }

   public static final WrapContentLinearLayoutManager getLayoutManager(StateListActivity activity) {
      return activity.layoutManager;
   }

   public static final ArrayList getFlights(StateListActivity activity) {
      return activity.flights;
   }

   public static final FlightListAdapter getAdapter(StateListActivity activity) {
      return activity.adapter;
   }

   /**
    * Same memoized lookup as the other activities. Each id is found once with findViewById and
    * stored, and a null result is looked up again on the next call.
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
    * Sends the clicked entity's flight number, flight date and departure and arrival airport codes
    * to StateDetailActivity as a Bundle through ActivityNavigator.
    */
   public final void openDetail(FlightItemEntity entity) {
      Bundle extras = new Bundle();
      extras.putString("fltNo", entity.getFlightNo());
      extras.putString("flightDate", entity.getFlightDate());
      extras.putString("dep", entity.getFlightDepAirportCode());
      extras.putString("arr", entity.getFlightArrAirportCode());
      ActivityNavigator.startActivity(this, StateDetailActivity.class, extras);
   }

   /**
    * Offline, it shows the network-error panel and hides the list without showing the loading
    * indicator. Online, it calls showLoading, and both callbacks call hideLoading first thing.
    */
   public final void loadFlightList() {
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

         RecyclerView flightList = (RecyclerView)this.findCachedViewById(R.id.rv_flight);
         if(flightList != null) {
            flightList.setVisibility(View.GONE);
         }
      } else {
         this.showLoading();
         Map<String, String> params = new HashMap<>();
         Date time = null;
         // When the "type" extra equals "FLTNO", the query sends fltNo from the "num" extra. Any
         // other type, including a missing one, sends dep and arr instead. Both branches pass the
         // type through unchanged and add fltDate in the query format from date.
         if(Intrinsics.areEqual((Object)this.getIntent().getStringExtra("type"), (Object)"FLTNO")) {
            params.put("type", this.getIntent().getStringExtra("type"));
            params.put("fltNo", this.getIntent().getStringExtra("num"));
            SimpleDateFormat format = this.queryDateFormat;
            Calendar calendar = this.date;
            if(calendar != null) {
               time = calendar.getTime();
            }

            params.put("fltDate", format.format(time));
         } else {
            params.put("type", this.getIntent().getStringExtra("type"));
            params.put("dep", this.getIntent().getStringExtra("dep"));
            params.put("arr", this.getIntent().getStringExtra("arr"));
            SimpleDateFormat format = this.queryDateFormat;
            Calendar calendar = this.date;
            if(calendar != null) {
               time = calendar.getTime();
            }

            params.put("fltDate", format.format(time));
         }

         // Raw Callback, so the body is cast to List in onResponse.
         RetrofitHelper.getInstance().getRetrofitServer().queryFlightList(params).enqueue((Callback)(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
               Intrinsics.checkParameterIsNotNull(call, "call");
               Intrinsics.checkParameterIsNotNull(t, "t");
               StateListActivity.this.hideLoading();
               // Unlike the offline branch, a failed call shows the error panel with the empty
               // image and keeps the network-error part hidden.
               RelativeLayout errorLayout = (RelativeLayout)StateListActivity.this.findCachedViewById(R.id.rel_error);
               if(errorLayout != null) {
                  errorLayout.setVisibility(View.VISIBLE);
               }

               LinearLayout netErrorLayout = (LinearLayout)StateListActivity.this.findCachedViewById(R.id.ll_net_error);
               if(netErrorLayout != null) {
                  netErrorLayout.setVisibility(View.GONE);
               }

               ImageView emptyImage = (ImageView)StateListActivity.this.findCachedViewById(R.id.iv_empty);
               if(emptyImage != null) {
                  emptyImage.setVisibility(View.VISIBLE);
               }

               RecyclerView flightList = (RecyclerView)StateListActivity.this.findCachedViewById(R.id.rv_flight);
               if(flightList != null) {
                  flightList.setVisibility(View.GONE);
               }

            }

            @Override
            public void onResponse(Call call, Response response) {
               Intrinsics.checkParameterIsNotNull(call, "call");
               Intrinsics.checkParameterIsNotNull(response, "response");
               StateListActivity.this.hideLoading();
               // Only a successful HTTP status with a non-empty list reaches the early return. A
               // failed status, a null body or an empty list all fall through to the empty state
               // below.
               if(response.isSuccessful()) {
                  List body = (List)response.body();
                  if(body != null) {
                     if(!body.isEmpty()) {
                        List items = (List)response.body();
                        RelativeLayout errorLayout = (RelativeLayout)StateListActivity.this.findCachedViewById(R.id.rel_error);
                        if(errorLayout != null) {
                           errorLayout.setVisibility(View.GONE);
                        }

                        RecyclerView flightList = (RecyclerView)StateListActivity.this.findCachedViewById(R.id.rv_flight);
                        if(flightList != null) {
                           flightList.setVisibility(View.VISIBLE);
                        }

                        // New items are appended, and the whole accumulated list is handed to the
                        // adapter. For example, 3 flights already held plus 2 received gives
                        // setData a list of 5.
                        ArrayList allFlights = StateListActivity.getFlights(StateListActivity.this);
                        if(items == null) {
                           Intrinsics.throwNpe();
                        }

                        allFlights.addAll(items);
                        FlightListAdapter flightAdapter = StateListActivity.getAdapter(StateListActivity.this);
                        if(flightAdapter != null) {
                           flightAdapter.setData(StateListActivity.getFlights(StateListActivity.this));
                        }

                        return;
                     }
                  }
               }

               RelativeLayout errorLayout = (RelativeLayout)StateListActivity.this.findCachedViewById(R.id.rel_error);
               if(errorLayout != null) {
                  errorLayout.setVisibility(View.VISIBLE);
               }

               LinearLayout netErrorLayout = (LinearLayout)StateListActivity.this.findCachedViewById(R.id.ll_net_error);
               if(netErrorLayout != null) {
                  netErrorLayout.setVisibility(View.GONE);
               }

               ImageView emptyImage = (ImageView)StateListActivity.this.findCachedViewById(R.id.iv_empty);
               if(emptyImage != null) {
                  emptyImage.setVisibility(View.VISIBLE);
               }

               RecyclerView flightList = (RecyclerView)StateListActivity.this.findCachedViewById(R.id.rv_flight);
               if(flightList != null) {
                  flightList.setVisibility(View.GONE);
               }

            }
         }));
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492966);
      this.initViews();
      // initViews has just created the adapter. Clearing the list and handing it the empty list
      // makes the screen start empty before the first load.
      this.flights.clear();
      FlightListAdapter flightAdapter = this.adapter;
      if(flightAdapter != null) {
         flightAdapter.setData(this.flights);
      }

      this.loadFlightList();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if(context != null) {
         context = null;
      }

   }

   /**
    * Must run before loadFlightList, because it sets date, which the query formats, and creates
    * the adapter and layout manager that the callbacks and scroll listener use.
    */
   public final void initViews() {
      this.date = (Calendar)this.getIntent().getSerializableExtra("date");
      if(Intrinsics.areEqual((Object)this.getIntent().getStringExtra("type"), (Object)"FLTNO")) {
         String number = this.getIntent().getStringExtra("num");
         String flightNumber = number;
         if(number == null) {
            flightNumber = "";
         }

         // The number is shown after the fixed prefix "BK". A missing "num" extra shows the prefix
         // alone. The FLTNO header hides both city views and the direction icon.
         TextView textView = (TextView)this.findCachedViewById(R.id.tv_flight_no);
         if(textView != null) {
            textView.setText("BK" + flightNumber);
         }

         textView = (TextView)this.findCachedViewById(R.id.tv_flight_no);
         if(textView != null) {
            textView.setVisibility(View.VISIBLE);
         }

         textView = (TextView)this.findCachedViewById(R.id.tv_dep_city);
         if(textView != null) {
            textView.setVisibility(View.GONE);
         }

         textView = (TextView)this.findCachedViewById(R.id.tv_arr_city);
         if(textView != null) {
            textView.setVisibility(View.GONE);
         }

         ImageView goTag = (ImageView)this.findCachedViewById(R.id.iv_go_tag);
         if(goTag != null) {
            goTag.setVisibility(View.GONE);
         }
      } else {
         // The route header shows the two city extras with the direction icon and hides the
         // flight-number view.
         String depCity = this.getIntent().getStringExtra("dep_city");
         String arrCity = this.getIntent().getStringExtra("arr_city");
         TextView textView = (TextView)this.findCachedViewById(R.id.tv_dep_city);
         if(textView != null) {
            textView.setText(depCity);
         }

         textView = (TextView)this.findCachedViewById(R.id.tv_arr_city);
         if(textView != null) {
            textView.setText(arrCity);
         }

         textView = (TextView)this.findCachedViewById(R.id.tv_flight_no);
         if(textView != null) {
            textView.setVisibility(View.GONE);
         }

         textView = (TextView)this.findCachedViewById(R.id.tv_dep_city);
         if(textView != null) {
            textView.setVisibility(View.VISIBLE);
         }

         textView = (TextView)this.findCachedViewById(R.id.tv_arr_city);
         if(textView != null) {
            textView.setVisibility(View.VISIBLE);
         }

         ImageView goTag = (ImageView)this.findCachedViewById(R.id.iv_go_tag);
         if(goTag != null) {
            goTag.setVisibility(View.VISIBLE);
         }
      }

      // The subtitle shows date in the slash-separated display format.
      TextView subTitle = (TextView)this.findCachedViewById(R.id.tv_sub_title);
      if(subTitle != null) {
         SimpleDateFormat format = this.displayDateFormat;
         Calendar calendar = this.date;
         Date time;
         if(calendar != null) {
            time = calendar.getTime();
         } else {
            time = null;
         }

         subTitle.setText(format.format(time));
      }

      // Vertical (orientation 1) and not reversed. It is kept in a field so that the scroll
      // listener can query visible positions.
      this.layoutManager = new WrapContentLinearLayoutManager(this, 1, false);
      RecyclerView flightList = (RecyclerView)this.findCachedViewById(R.id.rv_flight);
      if(flightList != null) {
         flightList.setLayoutManager(this.layoutManager);
      }

      // Opens the detail page for a clicked flight
      final class FlightClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
         FlightClickHandler() {
            super(1);
         }

         /**
          * Delegates to openDetail through the static bridge, so a click always opens the detail
          * page for that entity.
          */
         public final void invoke(FlightItemEntity item) {
            Intrinsics.checkParameterIsNotNull(item, "it");
            StateListActivity.onEntityClicked(StateListActivity.this, item);
         }

         @Override
         public Object invoke(Object item) {
            this.invoke((FlightItemEntity)item);
            return kotlin.Unit.INSTANCE;
         }
      }

      FlightClickHandler onFlightClick = new FlightClickHandler();
      // The adapter gets the click handler at creation. It is attached to the list only when
      // rv_flight exists.
      this.adapter = new FlightListAdapter(this, onFlightClick);
      flightList = (RecyclerView)this.findCachedViewById(R.id.rv_flight);
      if(flightList != null) {
         flightList.setAdapter(this.adapter);
      }

      flightList = (RecyclerView)this.findCachedViewById(R.id.rv_flight);
      if(flightList != null) {
         flightList.addOnScrollListener(this.scrollListener);
      }

      ImageView backButton = (ImageView)this.findCachedViewById(R.id.iv_back);
      if(backButton != null) {
         backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               StateListActivity.this.finish();
            }
         });
      }

      // Retry empties the accumulated list and shows the empty list before reloading; otherwise
      // the new response would be appended to the old flights.
      Button retryButton = (Button)this.findCachedViewById(R.id.btn_retry);
      if(retryButton != null) {
         retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               StateListActivity.getFlights(StateListActivity.this).clear();
               FlightListAdapter flightAdapter = StateListActivity.getAdapter(StateListActivity.this);
               if(flightAdapter != null) {
                  flightAdapter.setData(StateListActivity.getFlights(StateListActivity.this));
               }

               StateListActivity.reloadFlights(StateListActivity.this);
            }
         });
      }

   }

   // Enables the flight list only while its first item is the first visible one
   private final class FirstItemScrollListener extends RecyclerView.OnScrollListener {
      private int firstVisiblePosition;

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
         Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
         super.onScrolled(recyclerView, dx, dy);
         WrapContentLinearLayoutManager manager = StateListActivity.getLayoutManager(StateListActivity.this);
         if(manager != null) {
            this.firstVisiblePosition = manager.findFirstVisibleItemPosition();
            manager = StateListActivity.getLayoutManager(StateListActivity.this);
            if(manager != null) {
               manager.findLastVisibleItemPosition();
               RecyclerView flightList = (RecyclerView)StateListActivity.this.findCachedViewById(R.id.rv_flight);
               if(flightList != null) {
                  boolean atTop;
                  if(this.firstVisiblePosition == 0) {
                     atTop = true;
                  } else {
                     atTop = false;
                  }

                  flightList.setEnabled(atTop);
               }

            } else {
               Intrinsics.throwNpe();
               throw null;
            }
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }
   }
}
