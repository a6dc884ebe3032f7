/*
 * Lets the user pick a country from a list grouped by the first pinyin letter of its name, or from
 * a name search, and posts the chosen name and code on the default EventBus before closing.
 * onCreate binds the views, builds the adapters in setUpViews and then fills the grouped list from
 * the country codes held by DaoManager. It asks the server only when none are stored, and a
 * successful response replaces the stored codes, which are reread before grouping. sections and
 * indexList are filled in parallel, one entry per non-empty letter, and the index click handler
 * relies on that match to jump within the list. Typing in the search box swaps the grouped list
 * for a list of name matches.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.adapter.CountryListAdapter;
import net.galrilor.www.dao.CountryCodeInfo;
import net.galrilor.www.entity.CommonDataEntity;
import net.galrilor.www.entity.CountryListSectionInfo;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.utils.PinyinUtils;
import net.galrilor.www.view.PinnedHeaderListView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseCountryActivity extends BaseActivity {
  /**
   * Used as the log tag when a search result is clicked.
   */
  private final String TAG = ChooseCountryActivity.class.getCanonicalName();
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.edt_search)
  EditText edtSearch;
  @BindView(R.id.rel_title_bar)
  RelativeLayout relTitleBar;
  @BindView(R.id.iv_empty)
  ImageView ivEmpty;
  @BindView(R.id.btn_retry)
  Button btnRetry;
  @BindView(R.id.ll_net_error)
  LinearLayout llNetError;
  @BindView(R.id.rel_error)
  RelativeLayout relError;
  @BindView(R.id.iv_clear)
  ImageView ivClear;
  @BindView(R.id.rv_index)
  RecyclerView rvIndex;
  @BindView(R.id.ll_content)
  LinearLayout llContent;
  @BindView(R.id.rv_result)
  RecyclerView rvResult;
  @BindView(R.id.ll_search_result)
  LinearLayout llSearchResult;
  @BindView(R.id.lv_country)
  PinnedHeaderListView lvCountry;
  @BindView(R.id.iv_search)
  ImageView ivSearch;

  private CountryListAdapter countryAdapter;
  private IndexAdapter indexAdapter;
  private CityAdapter cityAdapter;
  /**
   * Empty until a country is clicked; returnSelection posts whatever these fields hold.
   */
  private String selectedCountry = "";
  private String selectedCode = "";
  /**
   * The same list instances are handed to the adapters in setUpViews, so buildSections clears and
   * refills them in place. After a completed build, entry i of sections and entry i of indexList
   * belong to the same letter.
   */
  private List<CountryListSectionInfo> sections = new ArrayList<>();
  private WrapContentLinearLayoutManager indexLayoutManager;
  /**
   * Read from the index_alphabet resource in setUpViews; buildSections iterates over it, so it
   * must be set before the first build.
   */
  private String[] indexAlphabet = null;
  private List<String> indexList = new ArrayList<>();
  private WrapContentLinearLayoutManager resultLayoutManager;
  /**
   * Must stay the same list the results adapter shows, because the click handler indexes into it
   * by adapter position.
   */
  private List<CountryCodeInfo> searchResults = new ArrayList<>();

  private TextWatcher searchWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Reads the box itself rather than s and trims it, so input of only spaces, such as "  ",
      // counts as empty and brings the grouped list back.
      String inputKey = edtSearch.getText().toString().trim();
      if (inputKey.length() > 0) {
        llContent.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        ivClear.setVisibility(View.VISIBLE);
        // Clearing and notifying before the query removes the old matches from the screen even if
        // the query returns null. In that case searchResults becomes null and the adapter keeps
        // its emptied list.
        if (searchResults != null) {
          searchResults.clear();
        }
        cityAdapter.notifyDataSetChanged();
        searchResults = DaoManager.getInstance().queryCountriesByName(inputKey);
        if (searchResults != null) {
          // setNewData gives the adapter the query's list itself, keeping it identical to
          // searchResults for the click handler.
          cityAdapter.setNewData(searchResults);
          cityAdapter.notifyDataSetChanged();
        }
      } else {
        // The clear button lands here too, because emptying the text fires this watcher.
        llContent.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_choose_country);
    ButterKnife.bind(this);
    setUpViews();
    // setUpViews must run first, since buildSections uses the adapters and indexAlphabet that it
    // creates.
    List<CountryCodeInfo> infos = DaoManager.getInstance().loadAllCountryCodes();
    if (infos != null && infos.size() > 0) {
      buildSections(infos);
    } else {
      // No stored country codes, load them from the server.
      loadCountries();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Groups country codes into lettered sections and refills both lists. Each name's pinyin first
   * letter is upper-cased and used as the key when PinyinUtils.check accepts it; otherwise the
   * entry goes under "#". Sections follow indexAlphabet order, skip empty letters and put "#"
   * last. For example, one name starting with A and two with B give sections [A, B] and index
   * entries [A, B]. Any exception is printed and not rethrown, leaving the lists as far as the
   * build got.
   */
  private void buildSections(List<CountryCodeInfo> ccis) {
    try {
      if (sections != null) {
        sections.clear();
      }
      // Emptying both lists and notifying before regrouping keeps the views from drawing rows out
      // of lists that are being rebuilt.
      countryAdapter.notifyDataSetChanged();
      if (indexList != null) {
        indexList.clear();
      }
      indexAdapter.notifyDataSetChanged();
      // Each alphabet letter and "#" gets an empty list up front, so letters with no countries
      // still have a list whose size the loop below can test.
      Map<String, List<CountryCodeInfo>> codeInfosMap = new HashMap<>();
      for (String alp : indexAlphabet) {
        codeInfosMap.put(alp, new ArrayList<>());
      }
      codeInfosMap.put("#", new ArrayList<>());
      for (CountryCodeInfo cci : ccis) {
        String country = cci.getCountry();
        // Group by the upper-case first letter of the pinyin, anything else goes under "#".
        String c = PinyinUtils.getInstance().getPinyin(country).toLowerCase().substring(0, 1).toUpperCase();
        String cc = (PinyinUtils.getInstance().check(c)) ? c : "#";
        List<CountryCodeInfo> countries = codeInfosMap.get(cc);
        countries.add(cci);
      }

      // Walking indexAlphabet rather than the map gives a fixed letter order, since HashMap
      // iteration order is unspecified.
      for (String letter : indexAlphabet) {
        List<CountryCodeInfo> cis = codeInfosMap.get(letter);
        if (cis.size() > 0) {
          CountryListSectionInfo section = new CountryListSectionInfo();
          section.setIndexName(letter);
          section.setCountryCodeInfoList(cis);
          indexList.add(letter);
          sections.add(section);
        }
      }
      // The "#" group is always appended after every lettered section.
      List<CountryCodeInfo> cis = codeInfosMap.get("#");
      if (cis.size() > 0) {
        CountryListSectionInfo section = new CountryListSectionInfo();
        section.setIndexName("#");
        section.setCountryCodeInfoList(cis);
        indexList.add("#");
        sections.add(section);
      }
      countryAdapter.setCountries(sections);
      // The index adapter gets indexList itself, so its positions match section numbers.
      indexAdapter.setNewData(indexList);
      indexAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setUpViews() {
    edtSearch.addTextChangedListener(searchWatcher);
    countryAdapter = new CountryListAdapter(this, sections);
    lvCountry.setAdapter(countryAdapter);
    countryAdapter.setListener(countryClickListener);
    indexAlphabet = getResources().getStringArray(R.array.index_alphabet);
    indexLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvIndex.setLayoutManager(indexLayoutManager);
    indexAdapter = new IndexAdapter(R.layout.item_index, indexList);
    indexAdapter.setOnItemClickListener(indexClickListener);
    rvIndex.setAdapter(indexAdapter);

    resultLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvResult.setLayoutManager(resultLayoutManager);
    cityAdapter = new CityAdapter(R.layout.item_city, searchResults);
    cityAdapter.setOnItemClickListener(cityClickListener);
    rvResult.setAdapter(cityAdapter);
  }

  /**
   * When offline, shows the network error panel and hides the list without sending a request; the
   * retry button calls this method again. When online, shows the loading indicator and asks the
   * server for common data of type "country".
   */
  private void loadCountries() {
    if (!NetWorkUtils.isNetAvailable(this)) {
      relError.setVisibility(View.VISIBLE);
      ivEmpty.setVisibility(View.GONE);
      llNetError.setVisibility(View.VISIBLE);
      lvCountry.setVisibility(View.GONE);
      return;
    }
    showLoading();
    Map<String, String> params = new HashMap<>();
    params.put("dataType", "country");
    Call<List<CommonDataEntity>> call = RetrofitHelper.getInstance().getRetrofitServer().queryCommonData(ParamHelper.formatData(params));
    call.enqueue(new RetrofitCallback<List<CommonDataEntity>>() {
      @Override
      public void onFailure(Call<List<CommonDataEntity>> call, Throwable t) {
        // Only the loading indicator is hidden; the error panel and the list keep whatever
        // visibility they had.
        hideLoading();
      }

      @Override
      public void onAfter() {

      }

      @Override
      public void onSuccess(Call<List<CommonDataEntity>> call, Response<List<CommonDataEntity>> response) {
        hideLoading();
        List<CommonDataEntity> entities = response.body();
        // Stored codes are deleted only when the server returned at least one entry, so an empty
        // or null body leaves earlier codes in place and falls through to the empty panel.
        if (entities != null && entities.size() > 0) {
          relError.setVisibility(View.GONE);
          lvCountry.setVisibility(View.VISIBLE);
          DaoManager.getInstance().deleteAllCountryCodes();
          for (int i = 0; i < entities.size(); i++) {
            CommonDataEntity cde = entities.get(i);
            CountryCodeInfo info = new CountryCodeInfo();
            // Each entry's desc becomes the country name and its code the stored code.
            info.setCountry(cde.getDesc());
            info.setCode(cde.getCode());
            DaoManager.getInstance().saveCountryCodeInfo(info);
          }
          // Grouping uses the rows reread from storage rather than the response entities.
          List<CountryCodeInfo> ccis = DaoManager.getInstance().loadAllCountryCodes();
          if (ccis != null && ccis.size() > 0) {
            buildSections(ccis);
            return;
          }
        }
        // Reached when the body is empty or the reread finds nothing: the empty image is shown in
        // place of the network error.
        relError.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.VISIBLE);
        llNetError.setVisibility(View.GONE);
        lvCountry.setVisibility(View.GONE);
      }
    });

  }

  /**
   * Scrolls the country list to the section of the clicked index letter.
   */
  private BaseQuickAdapter.OnItemClickListener indexClickListener = new BaseQuickAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Logger.d("------>Index click position = " + position);
      try {
        // Converts an index position into a row of the country list by counting one header row
        // plus the countries of each earlier section. For example, with 3 countries in section 0
        // and 2 in section 1, clicking position 2 gives s = (3 + 1) + (2 + 1) = 7, the row of
        // section 2's header.
        int s = 0;
        for (int i = 0; i < position; i++) {
          int ccs = countryAdapter.getCountInSection(i);
          s += ccs + 1;
        }
        lvCountry.setSelection(s);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * Handle the event when country click.
   */
  private CountryListAdapter.OnCountryClickListener countryClickListener = new CountryListAdapter.OnCountryClickListener() {
    @Override
    public void onCountryClick(CountryCodeInfo info) {
      // A null entry is ignored and the screen stays open.
      if (info != null) {
        Logger.d("------>country = " + info.getCountry());
        selectedCountry = info.getCountry();
        selectedCode = info.getCode();
        returnSelection();
      }
    }
  };

  /**
   * Handle the event when searched result click.
   */
  private BaseQuickAdapter.OnItemClickListener cityClickListener = new BaseQuickAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      try {
        // position comes from the results adapter and indexes searchResults, which holds the same
        // list; an out-of-range position throws and is caught.
        if (searchResults != null && searchResults.size() > 0) {
          CountryCodeInfo cci = searchResults.get(position);
          if (cci != null) {
            Logger.d(TAG, "------>country = " + cci.getCountry());
            selectedCountry = cci.getCountry();
            selectedCode = cci.getCode();
            returnSelection();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  private void returnSelection() {
    // Receivers of MsgEvent tell this event apart by its message and read the name and code under
    // the keys "country" and "code". Finishing right after posting closes the screen whether or
    // not anything has subscribed.
    HashMap<String, String> map = new HashMap<>();
    map.put("country", selectedCountry);
    map.put("code", selectedCode);
    MsgEvent event = new MsgEvent();
    event.setMap(map);
    event.setMsg("Event_Get_Country_Code");
    EventBus.getDefault().post(event);
    finish();
  }

  /**
   * Shows each index letter as plain text in tv_index.
   */
  private class IndexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IndexAdapter(int layoutResId, @Nullable List<String> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
      bindIndex(helper, item);
    }

    protected void bindIndex(BaseViewHolder helper, String item) {
      ((TextView) helper.getView(R.id.tv_index)).setText(item);
    }
  }

  /**
   * Lists search matches, showing each entry's country name in tv_city.
   */
  private class CityAdapter extends BaseQuickAdapter<CountryCodeInfo, BaseViewHolder> {
    public CityAdapter(int layoutResId, @Nullable List<CountryCodeInfo> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryCodeInfo item) {
      bindCity(helper, item);
    }

    protected void bindCity(BaseViewHolder helper, CountryCodeInfo item) {
      ((TextView) helper.getView(R.id.tv_city)).setText(item.getCountry());
    }
  }

  /**
   * Handles the three clickable views wired up by the view binding.
   */
  @OnClick({R.id.iv_back, R.id.btn_retry, R.id.iv_clear})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_retry:
        loadCountries();
        break;
      case R.id.iv_clear:
        // Emptying the text fires the search watcher, which restores the grouped list and hides
        // the results and the clear icon.
        edtSearch.setText("");
        break;
    }
  }
}
