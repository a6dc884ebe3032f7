/*
 * Stand-in for the app's backend: common passengers, booking (domestic, GMJC, international),
 * orders and cancelling, payment records (the data a payment SDK would need; nothing here ever
 * marks an order paid) and refunds. Prices are computed from the fare rules, never taken from
 * the request.
 */
package backend;

import backend.StubServer.Req;
import backend.Store.*;
import com.google.gson.*;

import java.time.*;
import java.util.*;

import static backend.J.*;
import static backend.StubServer.biz;

final class OrderApi {
    private final StubServer srv;
    private final Store db;
    private final FlightApi flights;
    private static final String F = "api/v1/forward/";

    OrderApi(StubServer srv) { this.srv = srv; this.db = srv.db; this.flights = new FlightApi(srv); }

    void register() {
        srv.on(F + "queryInlandPsgList", r -> psgList(r, true));
        srv.on(F + "queryForeignPsgList", r -> psgList(r, false));
        srv.on("api/v2/forward/handleInlandPsgList", r -> handlePsg(r, true));
        srv.on(F + "handleForeignPsgList", r -> handlePsg(r, false));
        srv.on(F + "bookSeat", r -> booked(book(r.user().acct, "IN", r.body)));
        srv.on(F + "gmjcBookSeat", r -> booked(book(r.user().acct, "GMJC", r.body)));
        srv.on(F + "outBookSeat", r -> booked(book(r.user().acct, "OUT", r.body)));
        srv.on(F + "orderList", this::orderList);
        srv.on(F + "orderInfo", r -> detail(db.order(r.need("orderNo", "订单号"), r.user())));
        srv.on(F + "cancelOrder", r -> o("ibeOrderNo", cancel(r, r.need("ibeOrderNo", "订单号"), "IN").no));
        srv.on(F + "outCancelOrder", r -> o("orderNo", cancel(r, r.s("orderNo").isEmpty() ? r.need("ibeOrderNo", "订单号") : r.s("orderNo"), "OUT").no));
        srv.on("api/v1/pay_records", this::payRecord);
        srv.on(F + "queryOrderRefundInfo", this::refundInfo);
        srv.on(F + "outTrfdFee", this::outTrfdFee);
        srv.on(F + "refundTickets", r -> refund(r, "ibeOrderNo", "tktnoItem", "tktNo"));
        srv.on(F + "outRefundTickets", r -> refund(r, "orderNo", "ticketNos", "ticketNo"));
        srv.on(F + "queryRefundOrderInfo", this::refundOrderInfo);
    }

    // --- passengers

    private Object psgList(Req r, boolean inland) {
        Account a = r.user().acct;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : inland ? a.inland : a.foreign) {
            JsonObject j = p.deepCopy();
            Account m = db.memberByDoc(str(p, "docNo"));
            if (!j.has("ffpTel")) j.addProperty("ffpTel", "");
            j.addProperty("isFfp", m != null ? "Y" : "N");
            j.addProperty("memberId", m != null ? m.key : "");
            out.add(j);
        }
        return o("memberId", a.m != null ? a.key : "", "psgList", out);
    }

    private Object handlePsg(Req r, boolean inland) {
        Account a = r.user().acct;
        List<JsonObject> list = inland ? a.inland : a.foreign;
        String idKey = inland ? "inlandPsgId" : "foreignPsgId";
        int deleted = 0;
        for (JsonObject d : objs(list(r.body, "delPsgList"))) if (list.removeIf(p -> str(p, idKey).equals(str(d, idKey)))) deleted++;
        List<JsonObject> reg = new ArrayList<>();
        for (JsonObject p : objs(list(r.body, "addPsgList"))) {
            String name = str(p, "psgName"), doc = str(p, "docNo").toUpperCase(), type = str(p, "docType");
            if (name.replace("/", "").isEmpty() || doc.isEmpty()) throw biz("PSG01", "请填写乘机人姓名和证件号");
            if ("NI".equals(type) && !doc.matches("\\d{17}[\\dX]")) throw biz("PSG02", "身份证号码格式不正确");
            if (date(str(p, "birthDay")) == null) throw biz("PSG03", "出生日期格式不正确");
            if (!inland && (str(p, "surName").isEmpty() || date(str(p, "expiryDate")) == null)) throw biz("PSG04", "请填写英文姓和证件有效期");
            for (JsonObject q : list) if (str(q, "docNo").equalsIgnoreCase(doc)) throw biz("PSG05", "该证件号的乘机人已存在");
            JsonObject np = p.deepCopy();
            np.addProperty("docNo", doc);
            if ("NI".equals(type) && str(np, "gender").isEmpty()) np.addProperty("gender", (doc.charAt(16) - '0') % 2 == 1 ? "M" : "F");
            String regRes = "Y".equals(str(p, "ifRegFfp")) ? registerPassenger(np, inland) : "";
            np.remove("code");
            if (inland) a.addInland(np); else a.addForeign(np);
            if ("Y".equals(str(p, "ifRegFfp"))) {
                Account m = db.memberByDoc(doc);
                reg.add(o("psgName", name, "psgType", str(np, "psgType"), "docType", type, "docNo", doc, "birthDay", str(np, "birthDay"), "gender", str(np, "gender"),
                        "ffpTel", str(np, "ffpTel"), "ifRegFfp", "Y", "isFfp", m != null ? "Y" : "N", "memberId", m != null ? m.key : "", "regRes", regRes));
            }
        }
        return o("dbRes", "SUCCESS", "deleted", deleted, "regListInfo", reg);
    }

    /** A new passenger who asked to join the club: checks the SMS code (the foreign form asks none) and makes a member (password = last 6 of the document, told in the log). */
    private String registerPassenger(JsonObject p, boolean inland) {
        String phone = str(p, "ffpTel");
        if (!phone.matches("1\\d{10}")) return "手机号格式不正确";
        if (db.byLogin(phone) != null) return "手机号已被占用";
        if (db.memberByDoc(str(p, "docNo")) != null) return "该证件号已是会员";
        try { if (inland) db.checkCode(phone, str(p, "code"), "contact"); } catch (StubServer.Fail f) { return f.getMessage(); }
        String[] n = str(p, "psgName").split("/", 2);
        String doc = str(p, "docNo"), pwd = "Gl" + doc.substring(Math.max(0, doc.length() - 6));
        Account m = new AccountApi(srv).newMember(phone, pwd, n[0], n.length > 1 ? n[1] : "", doc, str(p, "gender"));
        System.out.println("[stub-server] new member " + m.key + " (" + phone + "), password " + pwd);
        return "注册成功";
    }

    // --- booking

    private static final class Want { Flt f; LocalDate d; String segType; List<JsonObject> travellers; }

    private static JsonObject booked(Order o) { return o("ibeOrderNo", o.no, "orderNo", o.no, "totalMoney", o.total()); }

    /** Books the legs and travellers of an app booking body (B1 domestic/GMJC, B2 international) for an account; the order waits for payment. */
    private Order book(Account acct, String kind, JsonObject b) {
        List<Want> wants = new ArrayList<>();
        if (kind.equals("OUT")) {
            for (JsonObject fl : objs(list(b, "flightList")))
                wants.add(want(fl, str(fl, "flightNo"), str(fl, "orgCity"), str(fl, "dstCity"), str(fl, "segType").equals("BACK") ? "BACK" : "GO", list(fl, "travelerList")));
        } else {
            for (String k : new String[]{"bookFltLegInfoGo", "bookFltLegInfoBack"})
                for (JsonObject fl : objs(list(b, k))) wants.add(want(fl, str(fl, "fltNo"), str(fl, "org"), str(fl, "dst"), k.endsWith("Go") ? "GO" : "BACK", list(fl, "bookTravelerInfo")));
        }
        if (wants.isEmpty() || !wants.get(0).segType.equals("GO")) throw biz("TKT01", "请选择航班");
        if (wants.size() > 1 && !wants.get(1).d.isAfter(wants.get(0).d.minusDays(1))) throw biz("TKT03", "返程日期不能早于去程日期");
        JsonObject arranger = b.has("arranger") ? b.getAsJsonObject("arranger") : b.getAsJsonObject("bookArrangerInfo");
        String contact = str(arranger, "contactName"), phone = str(arranger, "contactPhone");
        if (contact.isEmpty() || !phone.matches("1\\d{10}")) throw biz("TKT04", "请填写联系人姓名和正确的手机号");
        if (!str(b, "code").isEmpty()) db.checkCode(phone, str(b, "code"), "contact");
        String name = kind.equals("GMJC") ? str(b, "orderName") : "PT";
        if (kind.equals("GMJC") && !name.equals("GM") && !name.equals("JC")) throw biz("GMJC02", "订单类型错误");
        Order o = new Order();
        o.no = db.next("2", 12);
        o.owner = acct.key;
        o.type = kind.equals("OUT") ? "OUT" : "IN";
        o.name = name;
        o.status = "待支付";
        o.tripType = wants.size() > 1 ? "RT" : "OW";
        o.created = LocalDateTime.now().format(STAMP);
        o.contactName = contact;
        o.contactPhone = phone;
        if (b.has("orderHodo") && b.get("orderHodo").isJsonObject()) o.hodo = b.getAsJsonObject("orderHodo");
        for (int i = 0; i < wants.size(); i++) o.legs.add(new Leg(wants.get(i).f, wants.get(i).d, wants.get(i).segType, i + 1));
        List<JsonObject> first = wants.get(0).travellers;
        if (first.isEmpty()) throw biz("TKT05", "请添加乘机人");
        for (JsonObject t : first) {
            Pax p = new Pax();
            String doc = str(t, "docId").isEmpty() ? str(t, "docNo") : str(t, "docId");
            if (str(t, "psgName").isEmpty() || doc.isEmpty()) throw biz("TKT06", "乘机人姓名和证件号不能为空");
            if (name.matches("GM|JC") && str(t, "gmjcNo").isEmpty()) throw biz("GMJC01", "请填写伤残军人/警察证件号");
            String birth = str(t, "birthDate");
            p.p = o("psgName", str(t, "psgName"), "psgType", str(t, "psgType").isEmpty() ? "ADT" : str(t, "psgType"), "docType", str(t, "docType"), "docNo", doc,
                    "birthday", date(birth) == null ? "" : ymd(date(birth)), "gender", str(t, "gender"), "ffpTel", str(t, "ffpTel"),
                    "isFfp", db.memberByDoc(doc) != null ? "Y" : "N", "memberId", db.memberByDoc(doc) != null ? db.memberByDoc(doc).key : "",
                    "gmjcType", str(t, "gmjcType"), "gmjcNo", str(t, "gmjcNo"));
            for (int i = 0; i < wants.size(); i++) p.segs.add(seg(o, kind, wants, i, t, doc));
            o.pax.add(p);
        }
        for (int i = 0; i < o.legs.size(); i++) {
            Leg l = o.legs.get(i);
            Map<String, Integer> need = new HashMap<>();
            for (Pax p : o.pax) need.merge(p.segs.get(i).cls, 1, Integer::sum);
            for (Map.Entry<String, Integer> e : need.entrySet())
                if (db.remaining(l.f, l.date, e.getKey()) < e.getValue()) throw biz("TKT02", l.f.no + "航班" + e.getKey() + "舱剩余座位不足");
            for (Pax p : o.pax) for (Order other : db.orders)
                if (!other.status.equals("已取消") && !other.status.equals("已退票")) for (Pax q : other.pax) for (Leg ol : other.legs)
                    if (ol.f == l.f && ol.date.equals(l.date) && str(q.p, "docNo").equalsIgnoreCase(str(p.p, "docNo")))
                        throw biz("TKT09", "旅客" + str(p.p, "psgName") + "已预订" + l.f.no + "航班（订单" + other.no + "），请勿重复预订");
        }
        db.orders.add(o);
        return o;
    }

    private Want want(JsonObject leg, String fltNo, String org, String dst, String segType, JsonArray travellers) {
        Want w = new Want();
        w.f = db.flight(fltNo);
        if (!org.isEmpty() && !org.equalsIgnoreCase(w.f.org) || !dst.isEmpty() && !dst.equalsIgnoreCase(w.f.dst)) throw biz("TKT08", w.f.no + "航班不飞" + org + "-" + dst);
        String day = str(leg, "takeOffDate");
        w.d = day.startsWith("+") ? today().plusDays(Integer.parseInt(day.substring(1))) : date(day);
        if (w.d == null || w.f.depAt(w.d).isBefore(LocalDateTime.now())) throw biz("TKT07", "航班日期无效");
        w.segType = segType;
        w.travellers = objs(travellers);
        return w;
    }

    /** The priced coupon of one traveller on leg i: class and price type from the request, price and taxes from the fare rules. */
    private Seg seg(Order o, String kind, List<Want> wants, int i, JsonObject t0, String doc) {
        Want w = wants.get(i);
        JsonObject t = t0;
        if (w.travellers != null) for (JsonObject x : w.travellers) if ((str(x, "docId") + str(x, "docNo")).equalsIgnoreCase(doc)) t = x;
        Seg s = new Seg();
        String psgType = str(t, "psgType").isEmpty() ? "ADT" : str(t, "psgType");
        s.status = "待支付";
        s.cls = str(t, "cabin").isEmpty() ? "Y" : str(t, "cabin").toUpperCase();
        s.base = str(db.cabin(s.cls), "base");
        s.basePrice = db.full(w.f, s.base);
        s.fbc = str(t, "fbc").isEmpty() ? s.cls : str(t, "fbc");
        if (kind.equals("OUT")) {
            JsonObject way = flights.way(wants.get(0).f, wants.size() > 1 ? wants.get(1).f : null, wants.get(0).d, wants.size() > 1 ? wants.get(1).d : null, s.base);
            if (way == null) throw biz("TKT02", w.f.no + "航班座位不足");
            JsonObject c = objs(list(way, "flightOutClass")).get(i);
            s.cls = str(c, "cabin");
            s.priceType = "PT";
            s.price = num(c, psgType.equals("ADT") ? "adPrice" : "chPrice");
            s.cnTax = db.intlTax(w.f, false);
            s.yqTax = db.intlTax(w.f, true);
        } else {
            String pt = str(t, "priceType");
            s.priceType = o.name.matches("GM|JC") ? o.name : "HY".equals(pt) && db.memberByDoc(doc) != null ? "HY" : "PT";
            s.price = db.price(w.f, s.cls, psgType, s.priceType);
            s.cnTax = db.tax(psgType, "CN");
            s.yqTax = db.tax(psgType, "YQ");
        }
        return s;
    }

    // --- orders

    private JsonObject detail(Order o) {
        List<JsonObject> flts = new ArrayList<>();
        int fares = 0, taxes = 0;
        for (int i = 0; i < o.legs.size(); i++) {
            Leg l = o.legs.get(i);
            List<JsonObject> psgs = new ArrayList<>();
            for (Pax p : o.pax) {
                Seg s = p.segs.get(i);
                fares += s.price;
                taxes += s.cnTax + s.yqTax;
                JsonObject j = p.p.deepCopy();
                for (Map.Entry<String, JsonElement> e : o("cabin", s.cls, "baseCabinCode", s.base, "baseCabinPrice", s.basePrice, "priceType", s.priceType, "fbc", s.fbc,
                        "ei", "不得签转", "price", s.price, "tktPrice", s.price, "cpPrice", s.price, "tax", s.cnTax + s.yqTax, "tktNo", p.tktNo, "couponNo", l.idx,
                        "status", s.status, "segStatus", s.segStatus).entrySet()) j.add(e.getKey(), e.getValue());
                psgs.add(j);
            }
            LocalDateTime dep = l.f.depAt(l.date), arr = l.f.arrAt(l.date);
            flts.add(o("segIndex", l.idx, "segType", l.segType, "fltNo", l.f.no, "orgCity", l.f.org, "dstCity", l.f.dst, "orgCityInfo", db.info(l.f.org),
                    "dstCityInfo", db.info(l.f.dst), "depDateTime", dep.format(YMDHM), "arrDateTime", arr.format(YMDHM), "depTerm", l.f.depTerm, "arrTerm", l.f.arrTerm,
                    "ifMeal", l.f.meal, "acType", l.f.ac, "arrad", arr.toLocalDate().toEpochDay() - l.date.toEpochDay(), "duration", (l.f.minutes >= 60 ? l.f.minutes / 60 + "h" : "") + l.f.minutes % 60 + "m", "tpm", l.f.km,
                    "avKey", l.f.no + ymd(l.date), "stop", "0", "psgList", psgs));
        }
        Leg go = o.legs.get(0);
        Account owner = db.accounts.get(o.owner);
        return o("orderNo", o.no, "orderType", o.type.equals("IN") ? "国内" : "国际", "orderName", o.name, "orderStatus", o.status, "tripType", o.tripType,
                "org", go.f.org, "dst", go.f.dst, "fltDate", ymd(go.date), "backDate", o.legs.size() > 1 ? ymd(o.legs.get(1).date) : "",
                "totalMoney", fares + taxes, "tkttotalMoney", fares, "totalTax", taxes, "payType", o.payType, "payTime", o.payTime, "orderTime", o.created,
                "contactName", o.contactName, "contactPhone", o.contactPhone, "memberId", owner != null && owner.m != null ? owner.key : "",
                "userTel", owner != null ? owner.phone : "", "orderChannel", "APP", "isMessage", "N", "hodoId", o.hodo != null ? "H" + o.no : null,
                "hodoInfo", o.hodo == null ? null : o("hodoId", "H" + o.no, "hodoType", str(o.hodo, "hodoType"), "postType", str(o.hodo, "postType"),
                        "recName", str(o.hodo, "recName"), "recPhone", str(o.hodo, "recPhone"), "recAddress", str(o.hodo, "recAddress"), "recPostCode", str(o.hodo, "recPostCode")),
                "fltList", flts);
    }

    private Object orderList(Req r) {
        Session s = r.user();
        String st = r.s("orderStatus");
        int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, r.i("pageSize", 10));
        List<JsonObject> rows = new ArrayList<>();
        for (int k = db.orders.size() - 1; k >= 0; k--) {
            Order o = db.orders.get(k);
            boolean match = st.isEmpty() || st.equals("ALL") || st.equals("DZF") && o.status.equals("待支付") || st.equals("CPZ") && o.status.equals("出票中")
                    || st.equals("YCP") && o.status.matches("已出票|部分退票|已退票") || st.equals("YQX") && o.status.equals("已取消");
            if (!o.owner.equals(s.acct.key) || !match) continue;
            Leg go = o.legs.get(0);
            StringBuilder names = new StringBuilder();
            for (Pax p : o.pax) names.append(names.length() > 0 ? "," : "").append(str(p.p, "psgName"));
            rows.add(o("orderNo", o.no, "orderType", o.type.equals("IN") ? "国内" : "国际", "orderName", o.name, "orderStatus", o.status, "tripType", o.tripType,
                    "org", go.f.org, "orgName", str(db.city(go.f.org), "name"), "dst", go.f.dst, "dstName", str(db.city(go.f.dst), "name"), "fltNo", go.f.no,
                    "fltDate", ymd(go.date) + (o.legs.size() > 1 ? "/" + ymd(o.legs.get(1).date) : ""), "depTime", go.f.dep + (o.legs.size() > 1 ? "/" + o.legs.get(1).f.dep : ""), "orderTime", o.created, "psgName", names.toString(), "psgNum", o.pax.size(),
                    "docNo", str(o.pax.get(0).p, "docNo"), "totalMoney", o.total(), "memberId", o.owner.startsWith("guest:") ? "" : o.owner, "openId", ""));
        }
        return o("orderList", page(rows, no, size), "pageNo", no, "pageSize", size,
                "totalPage", Math.max(1, (rows.size() + size - 1) / size));
    }

    private Order cancel(Req r, String no, String type) {
        Order o = db.order(no, r.user());
        if (!o.type.equals(type)) throw biz("ORD03", "订单" + no + "不是" + (type.equals("IN") ? "国内" : "国际") + "订单");
        if (!o.status.equals("待支付")) throw biz("ORD02", "订单状态为" + o.status + "，不能取消");
        o.status = "已取消";
        for (Pax p : o.pax) for (Seg s : p.segs) s.status = "已取消";
        return o;
    }

    /** The request a payment SDK would be started with; the order stays unpaid (the SDK stand-ins never pay). */
    private Object payRecord(Req r) {
        Order o = db.order(r.need("order_no", "订单号"), r.user());
        if (!o.status.equals("待支付")) throw biz("PAY01", "订单状态为" + o.status + "，无需支付");
        String type = r.need("pay_type", "支付方式"), amount = String.format("%.2f", (double) o.total()), nonce = db.token().substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        if (type.equals("ALIPAY")) {
            String biz = "{\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"机票订单" + o.no + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String q = "app_id=2016000000000000&biz_content=" + enc(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(LocalDateTime.now().format(FULL)) + "&version=1.0";
            // The sign appended here is an uppercase hex MD5 of the unsigned query string.
            // Alipay's sign_type=RSA2 instead means a Base64 SHA256withRSA signature made with the
            // merchant's private key. The app_id is also fixed, so a real Alipay SDK would not
            // accept this order string.
            return o("orderStr", q + "&sign=" + md5(q).toUpperCase());
        }
        if (!type.equals("WXPAY")) throw biz("PAY02", "不支持的支付方式: " + type);
        // A real WeChat Pay prepay id is returned by WeChat's unified-order API. Here it is built
        // locally from the Unix seconds and the order number, so WeChat would not know it.
        String prepay = "wx" + ts + o.no;
        // WeChat Pay's MD5 sign for an app payment appends "&key=" and the merchant API key to
        // these sorted fields before hashing. This stub hashes the fields alone, with a fixed
        // appid and partnerid.
        String sign = md5("appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
        return o("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign);
    }

    private static String enc(String s) { try { return java.net.URLEncoder.encode(s, "UTF-8"); } catch (java.io.UnsupportedEncodingException e) { throw new IllegalStateException(e); } }

    // --- refunds

    private Object refundInfo(Req r) {
        Order o = db.order(r.need("orderNo", "订单号"), r.user());
        List<JsonObject> psgs = new ArrayList<>();
        for (Pax p : o.pax) {
            List<JsonObject> flts = new ArrayList<>();
            int all = 0;
            for (int i = 0; i < o.legs.size(); i++) all += db.refundFee(p.segs.get(i).cls, p.segs.get(i).price, o.legs.get(i).f.depAt(o.legs.get(i).date));
            for (int i = 0; i < o.legs.size(); i++) {
                Leg l = o.legs.get(i);
                Seg s = p.segs.get(i);
                int fee = db.refundFee(s.cls, s.price, l.f.depAt(l.date));
                flts.add(o("segIndex", l.idx, "segType", l.segType, "fltNo", l.f.no, "depAirportCode", l.f.org, "arrAirportCode", l.f.dst,
                        "depAirportInfo", db.info(l.f.org), "arrAirportInfo", db.info(l.f.dst), "depDateTime", l.f.depAt(l.date).format(YMDHM),
                        "arrDateTime", l.f.arrAt(l.date).format(YMDHM), "cabinCode", s.cls, "baseCabinCode", s.base, "baseCabinPrice", s.basePrice, "fbc", s.fbc,
                        "priceType", s.priceType, "tktPrice", s.price, "tax", s.cnTax + s.yqTax, "status", s.status, "segStatus", s.segStatus,
                        "refundFeeInfo", o("deduction", fee, "netrefund", s.price + s.cnTax + s.yqTax - fee, "rtDeduction", all, "rtNetrefund", total(p) - all)));
            }
            psgs.add(o("psgName", str(p.p, "psgName"), "psgType", str(p.p, "psgType"), "docType", str(p.p, "docType"), "docNo", str(p.p, "docNo"),
                    "birthday", str(p.p, "birthday"), "gender", str(p.p, "gender"), "ffpTel", str(p.p, "ffpTel"), "isFfp", str(p.p, "isFfp"), "tktNo", p.tktNo, "refundFltList", flts));
        }
        return o("orderNo", o.no, "orderName", o.name, "memberId", o.owner.startsWith("guest:") ? "" : o.owner, "refundPsgList", psgs);
    }

    private static int total(Pax p) { int t = 0; for (Seg s : p.segs) t += s.price + s.cnTax + s.yqTax; return t; }

    private Pax pax(Order o, String tktNo) {
        for (Pax p : o.pax) if (p.tktNo.equals(tktNo) && !tktNo.isEmpty()) return p;
        throw biz("RFD02", "客票号不属于该订单: " + tktNo);
    }

    private int legIndex(Order o, String segIndex) {
        for (int i = 0; i < o.legs.size(); i++) if (String.valueOf(o.legs.get(i).idx).equals(segIndex)) return i;
        throw biz("RFD03", "航段不存在: " + segIndex);
    }

    private Object outTrfdFee(Req r) {
        Order o = db.order(str(r.body, "orderNo"), r.user());
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonObject t : objs(list(r.body, "ticketNos"))) {
            Pax p = pax(o, str(t, "ticketNo"));
            List<JsonObject> fl = new ArrayList<>();
            for (JsonElement e : list(t, "refundFlights")) {
                int i = legIndex(o, e.getAsString());
                Seg s = p.segs.get(i);
                int fee = db.refundFee(s.cls, s.price, o.legs.get(i).f.depAt(o.legs.get(i).date));
                fl.add(o("segIndex", o.legs.get(i).idx, "deduction", fee, "netRefund", s.price + s.cnTax + s.yqTax - fee));
            }
            tickets.add(o("ticketNo", p.tktNo, "flightList", fl));
        }
        return o("orderNo", o.no, "ticketList", tickets);
    }

    /** Refunds the listed coupons at once: fees by the rules in force now, status 已退票, a line in the order's timeline. */
    private Object refund(Req r, String noKey, String listKey, String tktKey) {
        Order o = db.order(str(r.body, noKey), r.user());
        if (!o.type.equals(noKey.equals("ibeOrderNo") ? "IN" : "OUT")) throw biz("RFD09", "订单" + o.no + "不是" + (o.type.equals("IN") ? "国际" : "国内") + "订单");
        if (!o.status.matches("已出票|部分退票")) throw biz("RFD04", "订单状态为" + o.status + "，不能退票");
        String type = str(r.body, "refundType");
        if (type.isEmpty() || str(r.body, "refundReason").isEmpty()) throw biz("RFD05", "请选择退票类型并填写退票说明");
        if (type.equals("非自愿退票") && list(r.body, "fileItem").size() == 0) throw biz("RFD06", "非自愿退票请上传证明材料");
        for (JsonObject f : objs(list(r.body, "fileItem"))) if (!image(str(f, "fileStr"))) throw biz("RFD10", "证明材料" + str(f, "fileName") + "不是有效的图片");
        List<JsonObject> who = new ArrayList<>();
        List<Seg> todo = new ArrayList<>();
        List<Integer> legs = new ArrayList<>();
        for (JsonObject t : objs(list(r.body, listKey))) {
            Pax p = pax(o, str(t, tktKey));
            List<JsonObject> segTypes = new ArrayList<>();
            for (JsonObject d : objs(list(t, "tktNoDatas"))) {
                int i = legIndex(o, str(d, "segIndex"));
                Seg s = p.segs.get(i);
                if (!s.status.equals("已出票") || !s.segStatus.equals("OPEN FOR USE")) throw biz("RFD07", str(p.p, "psgName") + "的" + o.legs.get(i).f.no + "航段不可退票");
                todo.add(s);
                legs.add(i);
                segTypes.add(o("segType", o.legs.get(i).segType));
            }
            who.add(o("psgName", str(p.p, "psgName"), "fltList", segTypes));
        }
        if (todo.isEmpty()) throw biz("RFD08", "请选择要退的航段");
        boolean voluntary = !type.equals("非自愿退票");
        for (int k = 0; k < todo.size(); k++) {
            Seg s = todo.get(k);
            Leg l = o.legs.get(legs.get(k));
            s.deduction = voluntary ? db.refundFee(s.cls, s.price, l.f.depAt(l.date)) : 0;
            s.netRefund = s.price + s.cnTax + s.yqTax - s.deduction;
            s.status = "已退票";
            s.segStatus = "REFUNDED";
        }
        db.restatus(o);
        o.timeline.add(o("time", LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), "status", "退票申请已受理（" + type + "）", "psgList", who));
        return o("orderNo", o.no, "refundType", type, "status", o.status);
    }

    /** Base64 of a JPEG or PNG file, as the app sends its proof photos. */
    private static boolean image(String base64) {
        try {
            byte[] b = Base64.getDecoder().decode(base64);
            return b.length > 8 && (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 || b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
        } catch (IllegalArgumentException e) { return false; }
    }

    private Object refundOrderInfo(Req r) {
        Order o = db.order(r.need("orderNo", "订单号"), r.user());
        List<JsonObject> psgs = new ArrayList<>();
        for (Pax p : o.pax) {
            int ded = 0, net = 0;
            List<JsonObject> fl = new ArrayList<>();
            for (int i = 0; i < o.legs.size(); i++) {
                Seg s = p.segs.get(i);
                if (!s.status.equals("已退票")) continue;
                ded += s.deduction;
                net += s.netRefund;
                fl.add(o("segType", o.legs.get(i).segType, "depCityName", str(db.city(o.legs.get(i).f.org), "name"), "arrCityName", str(db.city(o.legs.get(i).f.dst), "name")));
            }
            if (!fl.isEmpty()) psgs.add(o("psgName", str(p.p, "psgName"), "deduction", ded, "netrefund", net, "fltList", fl));
        }
        return o("psgList", psgs, "timelineList", o.timeline);
    }
}
