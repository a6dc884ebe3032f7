/*
 * Shows the user's saved passengers in one of two lists, inland or foreign, chosen by two tabs,
 * and lets the user open, add, refresh and delete entries through network calls. onCreate,
 * pull-to-refresh, retry and tab switches all clear the shared passengers list and the adapter,
 * then call loadPassengers. loadPassengers picks the endpoint from passengerType and then fills
 * the list or shows an error or empty view. List callbacks remember the tab they were sent for and
 * ignore replies once the tab has changed. Adding goes through a child screen started with request
 * code 257, and deleting goes through a confirm dialog.
 */
package net.galrilor.www.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.statusbar.util.StatusBarHelper
import net.galrilor.www.adapter.PassengerAdapter
import net.galrilor.www.view.dialog.CancelConfirmDialog
import net.galrilor.www.listener.TitleBarListener
import kotlinx.android.synthetic.main.activity_passager_list.*
import net.galrilor.www.R
import net.galrilor.www.dao.PassengerItem
import net.galrilor.www.entity.HandlePassengerResultEntity
import net.galrilor.www.entity.PassengerListEntity
import net.galrilor.www.net.RetrofitCallback
import net.galrilor.www.net.RetrofitHelper
import net.galrilor.www.utils.NetWorkUtils
import net.galrilor.www.view.WrapContentLinearLayoutManager
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class PassengerListActivity : BaseActivity() {

    /**
     * Created with the activity, but it reads the layoutManager field only while scrolling, after
     * initViews has set that field.
     */
    private val scrollListener = ScrollListener()

    // 1 = inland passengers, 2 = foreign passengers
    private var passengerType = 1
    /**
     * One backing list handed to the adapter. Every reload clears it and passes it to the adapter
     * before the request, so rows from the other tab disappear at once.
     */
    private var passengers = ArrayList<PassengerItem>()
    private var adapter: PassengerAdapter? = null
    private var layoutManager: WrapContentLinearLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passager_list)

        initTitleBar()
        initViews()

        passengerType = 1
        passengers.clear()
        adapter?.setPassengers(passengers)
        loadPassengers()
    }

    /**
     * Reloads only when the create screen launched with code 257 returns RESULT_OK. A cancelled
     * create leaves the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 257 &&
                    resultCode == RESULT_OK -> loadPassengers()
        }
    }

    private fun initTitleBar() {
        StatusBarHelper.translucent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        title_bar?.setBackMode(getString(R.string.util_passenger))
        title_bar?.setOnClickListener(object : TitleBarListener {
            override fun onClickSlot2() {

            }

            override fun onBackClick() {
                finish()
            }

            override fun onClickSlot3() {

            }

            override fun onClickSlot5() {

            }

            override fun onClickSlot4() {
            }

        })
    }

    /**
     * onCreate calls this before the first load, so the adapter exists before any click or refresh
     * listener can run.
     */
    private fun initViews() {
        swipe_refresh?.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light)
        swipe_refresh?.setOnRefreshListener {
            passengers.clear()
            adapter?.setPassengers(passengers)
            loadPassengers()
        }
        layoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_passenger?.layoutManager = layoutManager
        rv_passenger?.addOnScrollListener(scrollListener)

        // Tapping a row opens the detail screen with the item under "Info", plus "normal" or
        // "foreign" taken from passengerType at the moment of the tap.
        adapter = PassengerAdapter(this) { psg ->
            val bundle = Bundle()
            bundle.putSerializable("Info", psg)
            startActivity(Intent(this, PassengerDetailActivity::class.java).putExtras(bundle).putExtra("passenger_type",
                    if (passengerType == 1) {
                        "normal"
                    } else {
                        "foreign"
                    }))
        }.apply {
            setOnDeleteListener { psg ->
                showDeleteDialog(psg)
            }
        }

        rv_passenger?.adapter = adapter
        // The list starts hidden, and onSuccess makes it visible only when data arrives.
        rv_passenger?.visibility = View.GONE

        tv_inland?.isSelected = true
        tv_foreign?.isSelected = false
        btn_retry?.setOnClickListener {
            passengers.clear()
            adapter!!.setPassengers(passengers)
            loadPassengers()
        }

        rel_bottom?.setOnClickListener {
            openCreateActivity()
        }

        // Tab clicks only set passengerType and leave selection, clearing and reloading to
        // resetView.
        tv_inland?.setOnClickListener {
            passengerType = 1
            resetView()
        }

        tv_foreign?.setOnClickListener {
            passengerType = 2
            resetView()
        }
    }

    /**
     * The 257 passed here must match the check in onActivityResult, or the list won't refresh
     * after a passenger is created.
     */
    private fun openCreateActivity() {
        startActivityForResult(Intent(this, PassengerCreateActivity::class.java).putExtra("passenger_type",
                if (passengerType == 1) {
                    "normal"
                } else {
                    "foreign"
                }), 257)
    }

    private fun loadPassengers() {
        // When offline, this stops any refresh spinner and returns, so only the network-error
        // view shows.
        if (!NetWorkUtils.isNetAvailable(this)) {
            swipe_refresh?.isRefreshing = false
            rel_error?.visibility = View.VISIBLE
            ll_net_error?.visibility = View.VISIBLE
            iv_empty?.visibility = View.GONE
            rv_passenger?.visibility = View.GONE
            return
        }
        // Both list endpoints receive this map empty.
        val paraMap = HashMap<String, String>()
        // The spinner shows for every load, including tab switches and retries, not only for
        // pull-to-refresh.
        swipe_refresh?.isRefreshing = true
        val call: Call<PassengerListEntity> = when {
            passengerType == 1 -> RetrofitHelper.getInstance().getRetrofitServer()
                    .getInlandPassengerItems(paraMap)
            else -> RetrofitHelper.getInstance().getRetrofitServer().getForeignPassengerItems(paraMap)
        }

        // Records the tab the request was sent for. Say the inland list (1) is requested and the
        // user then taps foreign (2). When the inland reply arrives, 1 != 2, so both callbacks
        // return at once and leave the views to the foreign request.
        val requestType = passengerType
        call.enqueue(object : RetrofitCallback<PassengerListEntity>() {
            override fun onFailure(call: Call<PassengerListEntity>, t: Throwable) {
                if (requestType != passengerType) return
                swipe_refresh?.isRefreshing = false
                rel_error?.visibility = View.VISIBLE
                ll_net_error?.visibility = View.VISIBLE
                iv_empty?.visibility = View.GONE
                rv_passenger?.visibility = View.GONE
            }

            override fun onAfter() {

            }

            override fun onSuccess(call: Call<PassengerListEntity>, response: Response<PassengerListEntity>) {
                if (requestType != passengerType) return
                swipe_refresh?.isRefreshing = false
                val result = response.body()
                // A null body and a null or empty psgList both show the empty image and hide the
                // network-error panel. This keeps "no passengers" apart from the failure view in
                // onFailure.
                if (null != result && !result.psgList.isNullOrEmpty()) {
                    rel_error?.visibility = View.GONE
                    rv_passenger?.visibility = View.VISIBLE
                    setPassengers(result.psgList)
                } else {
                    rel_error?.visibility = View.VISIBLE
                    ll_net_error?.visibility = View.GONE
                    iv_empty?.visibility = View.VISIBLE
                    rv_passenger?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Shows the list and hides the error panel before the new load, so an error or empty state
     * from the previous tab doesn't stay up while the request runs.
     */
    private fun resetView() {
        rv_passenger?.visibility = View.VISIBLE
        rel_error?.visibility = View.GONE
        if (passengerType == 1) {
            tv_inland?.isSelected = true
            tv_foreign?.isSelected = false
        } else {
            tv_inland?.isSelected = false
            tv_foreign?.isSelected = true
        }
        passengers.clear()
        adapter?.setPassengers(passengers)
        loadPassengers()
    }

    private fun showDeleteDialog(psg: PassengerItem) {
        var name = psg.psgName!!
        // Names in "SURNAME/GIVEN" form are shown joined without the slash
        if (name.contains("/")) {
            // dropLastWhile removes trailing empty pieces, so "LI/" becomes ["LI"] and the name
            // stays as it is, while "LI/MING" becomes "LIMING". Only the first two parts are
            // joined.
            val parts = name.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (parts.size > 1) {
                name = parts[0] + parts[1]
            }
        }
        // The delete request is sent only from the dialog's confirm callback.
        val dialog = CancelConfirmDialog(this, {
            deletePassenger(psg)
        })
        dialog.titleView?.text = getString(R.string.msg_remind)
        dialog.messageView?.text = getString(R.string.util_passenger_delete_tip, name)
        dialog.show()
    }

    /**
     * Builds a body of the form {"delPsgList":[{key:id}]}, with a single entry whose key name and
     * id field both come from the current tab.
     */
    private fun deletePassenger(psg: PassengerItem) {
        val delObj = JsonObject()
        val id: String?
        val key: String
        when {
            passengerType == 1 -> {
                id = psg.inlandPsgId
                key = "inlandPsgId"
            }

            else -> {
                id = psg.foreignPsgId
                key = "foreignPsgId"
            }
        }
        delObj.addProperty(key, id)
        val delList = JsonArray()
        delList.add(delObj)

        val param = JsonObject()
        param.add("delPsgList", delList)
        // Sent as raw JSON text rather than as form fields.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString())

        // The endpoint follows passengerType in the same way as the id key above, so the body and
        // the URL always belong to the same tab.
        val call: Call<HandlePassengerResultEntity> = when {
            passengerType == 1 -> RetrofitHelper.getInstance().getRetrofitServer()
                    .handleInlandPassenger(body)
            else -> RetrofitHelper.getInstance().getRetrofitServer().handleForeignPassenger(body)
        }

        call.enqueue(object : RetrofitCallback<HandlePassengerResultEntity>() {
            override fun onFailure(call: Call<HandlePassengerResultEntity>, t: Throwable) {

            }

            override fun onAfter() {

            }

            override fun onSuccess(call: Call<HandlePassengerResultEntity>, response: Response<HandlePassengerResultEntity>) {
                val result = response.body()
                // Any non-null body is treated as success. The item is removed from the local list
                // without reloading from the server.
                if (null != result) {
                    passengers.remove(psg)
                    adapter?.setPassengers(passengers)
                    // If the last passenger was removed, the empty image replaces the list, the
                    // same view a load with no results shows.
                    if (passengers.size > 0) {
                        rel_error?.visibility = View.GONE
                        rv_passenger?.visibility = View.VISIBLE
                    } else {
                        rel_error?.visibility = View.VISIBLE
                        ll_net_error?.visibility = View.GONE
                        iv_empty?.visibility = View.VISIBLE
                        rv_passenger?.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Refills the shared list in place instead of assigning a new one. A null input just leaves it
     * empty.
     */
    private fun setPassengers(list: List<PassengerItem>?) {
        passengers.clear()
        passengers.addAll(list ?: arrayListOf())
        adapter?.setPassengers(passengers)
    }


    /**
     * Tracks the first visible row while the list scrolls.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        private var firstVisiblePosition = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            firstVisiblePosition = this@PassengerListActivity.layoutManager!!.findFirstVisibleItemPosition()
            this@PassengerListActivity.layoutManager!!.findLastVisibleItemPosition()
            // Enabled only when position 0 is the first visible row. For example, once the list is
            // scrolled so that row 3 is on top, rv_passenger is disabled until it scrolls back.
            rv_passenger?.isEnabled = firstVisiblePosition == 0
        }
    }
}
