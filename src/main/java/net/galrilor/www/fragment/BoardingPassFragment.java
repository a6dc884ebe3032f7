/*
 * Shows one passenger's boarding pass from the DetrTour passed in its arguments, fetches two
 * images over the network and lets the user save a screenshot. onCreate reads the arguments,
 * createContentView binds the views and fills them from the tour, and loadData starts the QR code
 * request and the boarding status image request. When the status response has no image but gives a
 * refresh interval, a Handler counts down one tick per second and then repeats the status request.
 * Ticks stop once an image URL arrives or the view is destroyed, and the handler itself is dropped
 * in onDestroy.
 */
package net.galrilor.www.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Response;

import com.orhanobut.logger.Logger;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.CheckInBoardingPassEntity;
import net.galrilor.www.entity.CheckInBoardingQREntity;
import net.galrilor.www.entity.DetrTour;
import net.galrilor.www.entity.FromCityInfo;
import net.galrilor.www.entity.ToCityInfo;
import net.galrilor.www.helper.ImageHelper;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.DeviceUtils;
import net.galrilor.www.utils.FileUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.utils.QRCodeUtils;
import net.galrilor.www.utils.SizeUtils;

public class BoardingPassFragment extends LazyBaseFragment {

  @BindView(R.id.tv_org_city)
  TextView tvOrgCity;
  @BindView(R.id.tv_org_code)
  TextView tvOrgCode;
  @BindView(R.id.tv_boarding_time)
  TextView tvBoardingTime;
  @BindView(R.id.ll_plane)
  LinearLayout llPlane;
  @BindView(R.id.tv_dst_city)
  TextView tvDstCity;
  @BindView(R.id.tv_dst_code)
  TextView tvDstCode;
  @BindView(R.id.tv_flight_no)
  TextView tvFlightNo;
  @BindView(R.id.tv_boarding_date)
  TextView tvBoardingDate;
  @BindView(R.id.tv_boarding_gate)
  TextView tvBoardingGate;
  @BindView(R.id.tv_psg_name)
  TextView tvPsgName;
  @BindView(R.id.tv_boarding_seat)
  TextView tvBoardingSeat;
  @BindView(R.id.tv_boarding_cabin)
  TextView tvBoardingCabin;
  @BindView(R.id.iv_qr_code)
  ImageView ivQrCode;
  @BindView(R.id.tv_page)
  TextView tvPage;
  @BindView(R.id.view_line)
  View viewLine;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.tv_share)
  TextView tvShare;
  @BindView(R.id.ll_qr_code)
  LinearLayout llQrCode;
  @BindView(R.id.ll_qr_code_error)
  LinearLayout llQrCodeError;
  @BindView(R.id.iv_boarding_pass)
  ImageView ivBoardingPass;
  Unbinder unbinder;

  private View rootView;
  private LayoutInflater inflater;

  private final String tag = BoardingPassFragment.class.getCanonicalName();
  /**
   * Set only from the itemData argument in readArguments; createContentView and queryBoardingPass
   * read it.
   */
  private DetrTour tourItem;

  //当前位置
  private int curPosition = 0;
  //总长度
  private int totalSize = 1;

  //倒计时5秒一刷新
  private int countdown = 5;
  //需要刷新
  private final int flag = 1;

  /**
   * Nulled in onDestroy after its queue is cleared; scheduleRefresh and cancelRefresh check for
   * null, so both become no-ops afterwards.
   */
  private Handler refreshHandler;

  /**
   * Payload sent as ebpImgByteStr by queryQrCode; copied from the tour in createContentView and
   * null until then.
   */
  private String ebpImage;
  /**
   * Cached once a non-empty URL arrives, after which queryBoardingPass loads it straight away
   * without a request.
   */
  private String statusImgUrl;

  public BoardingPassFragment() {
    // Built with no explicit Looper, so it posts to the looper of the thread that constructs the
    // fragment.
    refreshHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          case 1:
            // Messages with what equal to flag (1) drive the countdown. Starting from countdown 3:
            // the tick at 1s sets 2, the tick at 2s sets 1, and the tick at 3s sees 1 and queries.
            // So a value N of at least 1 gives a request about N seconds after scheduling.
            if (countdown == 1) {
              // Pending ticks are removed before the request starts, and countdown is not reset
              // here; it changes again only when a response supplies an interval.
              cancelRefresh();
              queryBoardingPass();
            } else {
              countdown--;
              scheduleRefresh();
            }
            break;
          default:
            break;
        }
      }
    };
  }

  private void captureView(View view) {
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
  }

  /**
   * 保存截图
   */
  private void saveScreenshot(View view) {
    try {
      // The drawing cache is enabled and built first so that getDrawingCache has content to
      // return.
      view.setDrawingCacheEnabled(true);
      view.buildDrawingCache();
      Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
      String filePath = FileUtils.saveBitmapToSD(bitmap);
      Log.e(tag, "----->文件保存路径 = " + filePath);
      // The image is inserted into MediaStore; only if that insert fails is a scan broadcast so the
      // gallery lists it. Any failure is caught, and then no toast appears.
      File newFile = new File(filePath);
      String insertedUri = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
          newFile.getAbsolutePath(), newFile.getName(), null);
      if (insertedUri == null) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.fromFile(newFile));
        getActivity().sendBroadcast(intent);
      }
      MainApp.getInstance().showToast(getString(R.string.save_screenshot_done));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Posts a single tick one second ahead; the handler chains the following ticks itself.
   */
  private void scheduleRefresh() {
    if (refreshHandler != null) {
      refreshHandler.sendEmptyMessageDelayed(flag, 1000);
    }
  }

  /**
   * Removes every pending message whose what equals flag.
   */
  private void cancelRefresh() {
    if (refreshHandler != null) {
      refreshHandler.removeMessages(flag);
    }
  }

  /**
   * Bundle.getInt returns 0 for a missing key, so a Bundle without totalSize makes the page label
   * read 1/0. With no Bundle at all, the defaults 0 and 1 stay.
   */
  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      tourItem = (DetrTour) bundle.getSerializable("itemData");
      curPosition = bundle.getInt("curPosition");
      totalSize = bundle.getInt("totalSize");
    }
  }

  /**
   * 查询登机图片
   */
  private void queryBoardingPass() {
    // Without a network the image is hidden, and no request or later refresh is scheduled.
    if (!NetWorkUtils.isNetAvailable(getContext())) {
      ivBoardingPass.setVisibility(View.GONE);
      return;
    }
    if (tourItem == null) {
      return;
    }
    // A URL cached from an earlier response is reused, so once one arrives this fragment instance
    // makes no more status requests.
    if (statusImgUrl != null && statusImgUrl.length() > 0) {
      ivBoardingPass.setVisibility(View.VISIBLE);
      ImageHelper.loadImageWithoutAnimation(getActivity(), statusImgUrl, ivBoardingPass);
      return;
    }
    String tktCoupon = tourItem.getTourIndex();
    String fromCity = tourItem.getFromCity();
    String toCity = tourItem.getToCity();
    String flightNo = tourItem.getFlightNumber();
    String tktNo = tourItem.getTktno();
    // The five tour values go into the map as they are, nulls included.
    Map<String, String> map = new HashMap<>();
    map.put("coupon", tktCoupon);
    map.put("orgCity", fromCity);
    map.put("dstCity", toCity);
    map.put("flightNo", flightNo);
    map.put("tktNo", tktNo);
    RetrofitHelper.getInstance().getRetrofitServer().queryCheckInBoardingPass(ParamHelper
        .formatData(map)).enqueue(new RetrofitCallback<CheckInBoardingPassEntity>() {
      @Override
      public void onFailure(Call<CheckInBoardingPassEntity> call, Throwable t) {
        // The view fields may already be nulled by unbind when this callback runs, so it returns
        // early.
        if (ivBoardingPass == null) {
          return;
        }
        ivBoardingPass.setVisibility(View.GONE);
      }

      @Override
      public void onAfter() {

      }

      @Override
      public void onSuccess(Call<CheckInBoardingPassEntity> call, Response<CheckInBoardingPassEntity> response) {
        // The surrounding try catches and prints any exception thrown below. That includes a
        // NumberFormatException from a non-numeric interval, which leaves no refresh scheduled.
        try {
          CheckInBoardingPassEntity entity = response.body();
          if (entity == null) {
            ivBoardingPass.setVisibility(View.GONE);
            return;
          }
          String refreshInteval = entity.getRefreshInteval();
          statusImgUrl = entity.getStatusImgUrl();
          // A non-empty URL is cached in statusImgUrl, shown, and ends the countdown.
          if (statusImgUrl != null && statusImgUrl.length() > 0) {
            ivBoardingPass.setVisibility(View.VISIBLE);
            ImageHelper.loadImageWithoutAnimation(getActivity(), statusImgUrl, ivBoardingPass);
            cancelRefresh();
            return;
          }
          ivBoardingPass.setVisibility(View.GONE);
          // With no image and no interval the view stays hidden and polling stops. Example:
          // refreshInteval 5 sets countdown to 5, and a new request follows about five seconds
          // later.
          if (refreshInteval == null || refreshInteval.length() <= 0) {
            return;
          }
          countdown = Integer.parseInt(refreshInteval);
          scheduleRefresh();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * 查询登机二维码
   */
  private void queryQrCode() {
    // Offline, the error layout is shown; tapping it calls queryQrCode again through
    // onViewClicked.
    if (!NetWorkUtils.isNetAvailable(getContext())) {
      llQrCodeError.setVisibility(View.VISIBLE);
      return;
    }
    Map<String, String> map = new HashMap<>();
    // If createContentView has not run, or threw before assigning ebpImage, null is sent here.
    map.put("ebpImgByteStr", ebpImage);
    RetrofitHelper.getInstance().getRetrofitServer().queryCheckInBoardingQR(ParamHelper
        .formatData(map)).enqueue(new RetrofitCallback<CheckInBoardingQREntity>() {
      @Override
      public void onFailure(Call<CheckInBoardingQREntity> call, Throwable t) {
        if (llQrCodeError == null) {
          return;
        }
        llQrCodeError.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAfter() {

      }

      @Override
      public void onSuccess(Call<CheckInBoardingQREntity> call, Response<CheckInBoardingQREntity> response) {
        // Both views are nulled by unbind, so a response arriving after onDestroyView is dropped.
        if (ivQrCode == null || llQrCodeError == null) {
          return;
        }
        CheckInBoardingQREntity entity = response.body();
        if (entity != null) {
          llQrCodeError.setVisibility(View.GONE);
          // The server's qrStr is encoded into an 800 by 800 QR bitmap. If QRCodeUtils returns
          // null, the previous image stays while the error layout is already hidden.
          Bitmap bitmap = QRCodeUtils.createCode(entity.getQrStr(),
              BarcodeFormat.QR_CODE, 800, 800);
          if (bitmap != null) {
            ivQrCode.setImageBitmap(bitmap);
          }
        } else {
          llQrCodeError.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
    this.inflater = inflater;
    // Inflating with a null parent means inflate does not apply the layout root's layout params.
    rootView = this.inflater.inflate(R.layout.frag_boarding_pass, null);
    unbinder = ButterKnife.bind(this, rootView);
    // The status image gets half of the screen width left after 150dp, minus 16dp. Example: if
    // dp2px gives 450 for 150 and 48 for 16, a 1080 px screen yields (1080 - 450) / 2.0 - 48 = 267
    // px. Its height is 80dp, and it sits at the parent's right edge with 10dp top and right
    // margins.
    int addWidth = DeviceUtils.getDeviceWidth(getActivity());
    int imgWidth = (int) ((addWidth - SizeUtils.dp2px(getActivity(), 150)) / 2.0 - SizeUtils.dp2px(getActivity(), 16));
    int imgHeight = SizeUtils.dp2px(getActivity(), 80);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
    layoutParams.topMargin = SizeUtils.dp2px(getActivity(), 10);
    layoutParams.rightMargin = SizeUtils.dp2px(getActivity(), 10);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    ivBoardingPass.setLayoutParams(layoutParams);
    // All filling happens in one try. An exception, such as a null tourItem or a null cabin code
    // or check-in status, skips every later assignment, including ebpImage and the page label, and
    // those views keep their layout text.
    try {
      FromCityInfo fromCityInfo = tourItem.getFromCityInfo();
      if (fromCityInfo != null) {
        String orgCityName = fromCityInfo.getCityName();
        String orgCityCode = fromCityInfo.getCityCode();
        tvOrgCity.setText(orgCityName);
        tvOrgCode.setText(orgCityCode);
      }
      ToCityInfo toCityInfo = tourItem.getToCityInfo();
      if (toCityInfo != null) {
        String dstCityName = toCityInfo.getCityName();
        String dstCityCode = toCityInfo.getCityCode();
        tvDstCity.setText(dstCityName);
        tvDstCode.setText(dstCityCode);
      }
      // Dates are reformatted from the pattern yyyyMMdd to yyyy/MM/dd, and times from HHmm to
      // HH:mm, so 0930 becomes 09:30.
      String tourDate = tourItem.getTourDate();
      String boardingTime = tourItem.getTourTime();
      String dstDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", tourDate);
      String dstTime = DateUtils.formatDate("HHmm", "HH:mm", boardingTime);
      tvBoardingTime.setText(getString(R.string.boarding_time, dstTime));
      tvBoardingDate.setText(dstDate);

      //计算正确的cabin
      String flightNo = tourItem.getFlightNumber();
      String cabinCode = tourItem.getBaseCabinCode();
      // Any cabin code other than W, F or P gets the same label as Y, which is also the starting
      // value.
      String cabinType = "全价经济舱";
      if (cabinCode.equals("W")) {
        cabinType = "高端经济舱";
      } else if (cabinCode.equals("F")) {
        cabinType = "头等舱";
      } else if (cabinCode.equals("Y")) {
        cabinType = "全价经济舱";
      } else if (cabinCode.equals("P")) {
        cabinType = "官方专享";
      }
      tvFlightNo.setText(flightNo);
      String psgName = tourItem.getSyprName();
      tvPsgName.setText(psgName);
      // The seat is written only for check-in status AC, and for other statuses the seat view
      // keeps its layout text. A null or empty seat number shows as an empty string.
      if (tourItem.getPstCkiStatus().equals("AC")) {
        String seatNo = tourItem.getSeatNo();
        if (seatNo == null || seatNo.length() == 0) {
          tvBoardingSeat.setText("");
        } else {
          tvBoardingSeat.setText(seatNo);
        }
      }
      String boardingNo = tourItem.getBoardingNumber();
      tvBoardingCabin.setText(cabinType);
      tvBoardingGate.setText(boardingNo);

      ebpImage = tourItem.getEbpImgByteStr();
      // Positions in the arguments are zero-based, so curPosition 0 with totalSize 3 shows 1/3.
      tvPage.setText((curPosition + 1) + "/" + totalSize);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return rootView;
  }

  @Override
  protected void loadData() {
    queryQrCode();
    queryBoardingPass();
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read in onCreate, which the fragment lifecycle runs before any view is
    // created.
    readArguments();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (refreshHandler != null) {
      // Passing null removes every callback and message, not only refresh ticks. Nulling the
      // handler then turns later schedule and cancel calls into no-ops.
      refreshHandler.removeCallbacksAndMessages(null);
      refreshHandler = null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Ticks are cancelled before unbind so a pending countdown cannot start a request that would
    // touch nulled views. Requests already in flight still return and find the view fields null.
    cancelRefresh();
    unbinder.unbind();
  }

  @OnClick({R.id.tv_save, R.id.tv_share, R.id.ll_qr_code_error})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_save:
        Logger.d("---->保存到本地");
        // The whole root view is captured, not only the pass card.
        saveScreenshot(rootView);
        break;
      case R.id.tv_share:
        Logger.d("---->分享给朋友");
        captureView(rootView);
        break;
      // Tapping the error layout retries only the QR request, not the status image.
      case R.id.ll_qr_code_error:
        //重新刷新二维码
        queryQrCode();
        break;
    }
  }
}
