/*
 * Stand-in for the app's backend: launch ad, home content, notices, login by SMS code or
 * password, member profile and password, registration, mileage account and records, feedback,
 * the placeholder images and pages the answers name.
 */
package backend;

import backend.StubServer.Fail;
import backend.StubServer.Req;
import backend.Store.Account;
import backend.Store.Session;
import com.google.gson.*;

import java.time.*;
import java.util.*;

import static backend.J.*;
import static backend.StubServer.biz;

final class AccountApi {
    private final StubServer srv;
    private final Store db;
    private static final String F = "api/v1/forward/";

    AccountApi(StubServer srv) { this.srv = srv; this.db = srv.db; }

    void register() {
        srv.on("static/*", this::image);
        srv.on("pages/*", this::webPage);
        srv.on(F + "getStartPic", this::startPic);
        srv.on(F + "initHomePageArtList", this::homeArtList);
        srv.on(F + "queryProductList", this::products);
        srv.on(F + "queryProductInfo", this::product);
        srv.on(F + "queryNotices_ffp", this::notices);
        srv.on("api/v1/notices", this::systemNotices);
        srv.on("api/v1/feedbacks", this::feedback);
        srv.on("api/v1/verify_codes", this::verifyCode);
        srv.on("api/v1/tokens", this::token);
        srv.on(F + "checkUserInfo", this::checkUserInfo);
        srv.on(F + "queryPersonalInfo_ffp", r -> userInfo(r.member()));
        srv.on(F + "updateBasic4PersonalInfo_ffp", this::updateBasic);
        srv.on(F + "updateAddress4PersonalInfo_ffp", this::updateAddress);
        srv.on(F + "updateContact4PersonalInfo_ffp", this::updateContact);
        srv.on(F + "register_ffp", this::registerMember);
        srv.on(F + "rebuildLoginPwd_ffp", this::rebuildPwd);
        srv.on(F + "modifyLoginPwd_ffp", this::modifyPwd);
        srv.on(F + "queryComData", this::commonData);
        srv.on(F + "detailAccount_ffp", this::account);
        srv.on(F + "retroMileage_ffp", this::retroMileage);
        srv.on(F + "queryFlightMileages_ffp", this::mileageCalc);
    }

    // --- images, pages, home

    /** static/NAME.png[?w=&h=]: a placeholder PNG whose colour comes from NAME. */
    private Object image(Req r) {
        String name = r.path.substring("static/".length()).replaceAll("\\.png$", "");
        int w = r.i("w", 600), h = r.i("h", 300);
        int[] palette = {0x6f8fd8, 0x5fb8a6, 0xe0a458, 0xd8776f, 0x9b7fd1, 0x7fbf6a, 0x58a6d8, 0xc98bb9};
        return png(w, h, palette[hash(name) % palette.length]);
    }

    private Object webPage(Req r) {
        String id = r.path.substring("pages/".length()).replaceAll("\\.html$", "");
        JsonArray p = content("pages").getAsJsonObject().getAsJsonArray(id);
        if (p == null) throw new Fail(404, "not_found_error", "404", "页面不存在");
        return "<html><head><meta charset='utf-8'><title>" + p.get(0).getAsString() + "</title></head><body><h3>" + p.get(0).getAsString()
                + "</h3><p>" + p.get(1).getAsString() + "</p></body></html>";
    }

    private JsonElement content(String k) { return db.content.get(k); }

    private String pic(Req r, String name, int w, int h) { return r.base + "static/" + name + ".png?w=" + w + "&h=" + h; }

    private Object startPic(Req r) {
        JsonObject ad = content("ad").getAsJsonObject();
        if (!srv.adEnabled) return new JsonObject();
        return o("9:16", o("picUrl", pic(r, str(ad, "pic"), 540, 960), "url", r.base + "pages/" + str(ad, "page")));
    }

    private Object homeArtList(Req r) {
        List<JsonObject> banners = new ArrayList<>(), notices = new ArrayList<>();
        for (JsonObject b : objs(content("banners").getAsJsonArray())) {
            String pic = pic(r, str(b, "pic"), 750, 320), url = r.base + "pages/" + str(b, "page");
            banners.add(o("homeId", str(b, "id"), "homeTitle", str(b, "title"), "homePic", pic, "homePic1", pic, "homePic2", pic, "homeUrl", url, "homeUrl1", url));
        }
        for (JsonObject n : objs(content("notices").getAsJsonArray()))
            if (str(n, "type").equals("2")) notices.add(o("artId", str(n, "id"), "artTitle", str(n, "title"), "artType", str(n, "typeName"),
                    "artDescription", str(n, "content"), "artContent", str(n, "content"), "artPubPerson", str(n, "author"), "artPubTime", ago(n).format(FULL)));
        return o("bgimg", banners, "notice", notices, "accurate", new JsonArray(), "culture", new JsonArray(), "ffppic", new JsonArray());
    }

    private static LocalDateTime ago(JsonObject j) { return LocalDate.now().minusDays(num(j, "daysAgo")).atTime(9, 0); }

    private JsonObject product(Req r, JsonObject p) {
        String pic = pic(r, str(p, "pic"), 690, 300);
        return o("productId", str(p, "id"), "proName", str(p, "name"), "pictureLarge", pic, "pictureSmall", pic(r, str(p, "pic"), 200, 120),
                "pubTime", ago(p).toLocalDate().format(DASH));
    }

    private Object products(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : objs(content("products").getAsJsonArray())) l.add(product(r, p));
        return l;
    }

    private Object product(Req r) {
        String id = r.need("productId", "产品编号");
        for (JsonObject p : objs(content("products").getAsJsonArray()))
            if (str(p, "id").equals(id)) {
                JsonObject j = product(r, p);
                j.addProperty("proContent", content("pages").getAsJsonObject().getAsJsonArray(str(p, "page")).get(1).getAsString());
                return j;
            }
        throw biz("PRO01", "产品不存在");
    }

    private Object notices(Req r) {
        String type = r.s("noticType").isEmpty() ? "1" : r.s("noticType");
        int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, r.i("pageSize", 10));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : objs(content("notices").getAsJsonArray()))
            if (str(n, "type").equals(type)) all.add(o("pkid", str(n, "id"), "title", str(n, "title"), "content", str(n, "content"), "author", str(n, "author"),
                    "cover_url", pic(r, str(n, "pic"), 300, 200), "issuedate", ago(n).format(FULL), "createdate", ago(n).format(FULL), "issue", "1",
                    "noticeType", type, "noticeTypeName", str(n, "typeName"), "count_view", String.valueOf(hash(str(n, "id")) % 900 + 100)));
        return o("notices", page(all, no, size), "pageNo", no, "pageSize", size, "totalRecords", all.size());
    }

    /** api/v1/notices: system messages newer than time_gt (epoch seconds), newest first, paged. */
    private Object systemNotices(Req r) {
        long gt = r.i("time_gt", 0);
        int no = Math.max(1, r.i("page_no", 1)), size = Math.max(1, r.i("page_size", 10));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : objs(content("notices").getAsJsonArray())) {
            long t = millis(ago(n)) / 1000;
            if (str(n, "type").equals("sys") && t > gt) all.add(o("title", str(n, "title"), "description", str(n, "content"), "content", str(n, "content"), "time", t));
        }
        all.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return page(all, no, size);
    }

    private Object feedback(Req r) {
        String content = r.need("content", "反馈内容");
        db.feedbacks.add(o("kind", r.s("kind"), "content", content, "by", r.session == null ? "" : r.session.acct.key, "time", LocalDateTime.now().format(FULL)));
        return o("message", "感谢您的反馈，我们会尽快处理（编号" + db.feedbacks.size() + "）");
    }

    // --- login and codes

    private static String phone(Req r, String key) {
        String p = r.need(key, "手机号");
        if (!p.matches("1\\d{10}")) throw biz("SMS01", "手机号格式不正确");
        return p;
    }

    private Object verifyCode(Req r) {
        String scene = r.need("scene", "场景");
        String target;
        switch (scene) {
            case "reset_password": {
                Account a = db.byLogin(r.need("account", "账号"));
                if (a == null) throw biz("USR01", "账号不存在");
                target = a.phone;
                break;
            }
            case "reset_phone_old": target = r.member().phone; break;
            case "reset_phone_new":
                target = phone(r, "phone");
                if (db.byLogin(target) != null) throw biz("USR03", "该手机号已被其他会员使用");
                break;
            case "login": case "contact": case "register": target = phone(r, "phone"); break;
            default: throw biz("SMS03", "不支持的验证码场景: " + scene);
        }
        db.issueCode(scene, target);
        return o("message", "验证码已发送至" + target.substring(0, 3) + "****" + target.substring(7));
    }

    private Object token(Req r) {
        String scene = r.need("scene", "场景");
        Account a;
        switch (scene) {
            case "verify_code_login": {
                String phone = phone(r, "phone");
                db.checkCode(phone, r.need("code", "验证码"), "login");
                a = db.guest(phone);
                break;
            }
            case "password_login": {
                a = db.byLogin(r.need("userName", "账号"));
                if (a == null || !pwdHash(str(a.m, "password")).equals(r.need("passWord", "密码"))) throw biz("USR02", "账号或密码错误");
                break;
            }
            case "reset_phone": {
                a = r.member();
                db.checkCode(a.phone, r.need("code", "验证码"), "reset_phone_old");
                Session s = db.login(a);
                s.phoneVerified = true;
                return o("id", a.key, "role", a.role(), "token", s.token);
            }
            default: throw biz("TOK01", "不支持的登录方式: " + scene);
        }
        Session s = db.login(a);
        return o("id", a.key, "role", a.role(), "token", s.token);
    }

    private Object checkUserInfo(Req r) {
        Account a = r.user().acct;
        int unpaid = 0;
        for (Store.Order o : db.orders) if (o.owner.equals(a.key) && o.status.equals("待支付")) unpaid++;
        return o("creditFlag", a.m != null ? "Y" : "N", "ifForbidden", "N", "unpayOrderNum", unpaid);
    }

    // --- profile

    private JsonObject userInfo(Account a) {
        JsonObject m = a.m;
        LocalDate reg = date(str(m, "registDate")), birth = date(str(m, "birthday"));
        JsonObject addr = m.getAsJsonObject("address");
        List<JsonObject> cards = new ArrayList<>(), certs = new ArrayList<>(), contacts = new ArrayList<>();
        cards.add(o("memberID", a.key, "key", true, "status", "A"));
        for (JsonElement c : list(m, "oldCards")) cards.add(o("memberID", c.getAsString(), "key", false, "status", "I"));
        if (!str(m, "idCard").isEmpty()) certs.add(o("certType", o("value", "IDCard"), "certNumber", str(m, "idCard"), "signingAuthority", "CN"));
        if (!str(m, "passport").isEmpty()) certs.add(o("certType", o("value", "Passport"), "certNumber", str(m, "passport"), "signingAuthority", "CN"));
        contacts.add(o("contactType", o("value", "Mobile"), "contactValue", a.phone, "verifyState", "Y"));
        if (!str(m, "email").isEmpty()) contacts.add(o("contactType", o("value", "Email"), "contactValue", str(m, "email"), "verifyState", "N"));
        return o("ID", String.valueOf((a.key.hashCode() & 0x7fffffff) % 100000000), "memberID", a.key, "memberLevelCode", str(m, "level"), "memberStatusCode", "A", "cardStatusCode", "A",
                "registSource", "APP", "registDate", dateObj(reg), "effectiveDate", dateObj(reg), "expireDate", dateObj(reg.plusYears(20)),
                "submitDate", dateObj(reg), "memberStatusDate", dateObj(reg), "memberCardInfo", cards, "customerCertificateInfo", certs, "customerContactInfo", contacts,
                "customerInfo", o("CLastName", str(m, "lastName"), "CFirstName", str(m, "firstName"), "ELastName", str(m, "eLastName"), "EFirstName", str(m, "eFirstName"),
                        "sex", o("value", str(m, "gender")), "salutation", o("value", "Male".equals(str(m, "gender")) ? "Mr" : "Ms"),
                        "birthDate", dateObj(birth), "companyName", str(m, "company"), "registMode", "APP"),
                "customerAddressInfo", o("addressType", o("value", str(addr, "type")), "countryCode", str(addr, "country"), "provinceCode", str(addr, "province"),
                        "addressCityCode", str(addr, "city"), "addressContent", str(addr, "content"), "postCode", str(addr, "postCode")),
                "addressStatus", true, "smsStatus", "Y", "statementSendSign", false, "isTestMember", false, "isAccountClosed", false,
                "beneficInfo", new JsonArray(), "mealPrefer", "", "seatPrefer", "", "classPrefer", "");
    }

    private Object updateBasic(Req r) {
        JsonObject m = r.member().m;
        String gender = r.s("gender"), birth = r.s("birthdate");
        if (!gender.isEmpty()) {
            if (!gender.equals("Male") && !gender.equals("Female")) throw biz("USR04", "性别取值错误");
            m.addProperty("gender", gender);
        } else if (!birth.isEmpty()) {
            LocalDate d = date(birth);
            if (d == null || d.isAfter(today())) throw biz("USR05", "出生日期格式错误");
            m.addProperty("birthday", d.format(DASH));
        } else throw biz("PARAM01", "没有要修改的内容");
        return new JsonObject();
    }

    private Object updateAddress(Req r) {
        JsonObject a = r.member().m.getAsJsonObject("address"), m = r.member().m;
        boolean any = false;
        if (!r.s("countrycode").isEmpty()) {
            boolean known = false;
            for (JsonObject c : objs(db.countries)) known |= str(c, "code").equals(r.s("countrycode"));
            if (!known) throw biz("USR06", "国家代码错误");
            a.addProperty("country", r.s("countrycode")); any = true;
        }
        if (!r.s("addresstype").isEmpty()) { a.addProperty("type", r.s("addresstype")); any = true; }
        if (!r.s("provincecode").isEmpty() || !r.s("addresscontent").isEmpty()) {
            a.addProperty("province", r.s("provincecode"));
            a.addProperty("city", r.s("addresscitycode"));
            a.addProperty("content", r.need("addresscontent", "详细地址"));
            any = true;
        }
        if (r.p.containsKey("companyname")) { m.addProperty("company", r.s("companyname")); any = true; }
        if (!any) throw biz("PARAM01", "没有要修改的内容");
        return new JsonObject();
    }

    private Object updateContact(Req r) {
        Account a = r.member();
        if (!r.s("email").isEmpty()) {
            if (!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw biz("USR07", "邮箱格式不正确");
            a.m.addProperty("email", r.s("email"));
        } else {
            String mobile = phone(r, "mobile");
            if (!r.user().phoneVerified) throw biz("USR08", "请先验证原手机号");
            if (db.byLogin(mobile) != null) throw biz("USR03", "该手机号已被其他会员使用");
            db.checkCode(mobile, r.need("code", "验证码"), "reset_phone_new");
            a.phone = mobile;
            a.m.addProperty("phone", mobile);
        }
        return new JsonObject();
    }

    /** register_ffp: phone + SMS code + password (+ names, ID card or passport, birthday) make a new member. */
    private Object registerMember(Req r) {
        String phone = phone(r, "phone"), pwd = r.s("loginPwd").isEmpty() ? r.need("passWord", "密码") : r.s("loginPwd");
        if (db.byLogin(phone) != null) throw biz("USR03", "该手机号已注册");
        db.checkCode(phone, r.need("code", "验证码"), "register", "login");
        if (!strongPassword(pwd)) throw biz("USR09", "密码须为8-18位，包含大小写字母和数字");
        boolean passport = r.s("certType").equals("PP");
        Account a = newMember(phone, pwd, r.s("lastName"), r.s("firstName"), passport ? "" : r.s("certNo"), r.s("gender"));
        if (passport) a.m.addProperty("passport", r.s("certNo"));
        if (date(r.s("birthday")) != null) a.m.addProperty("birthday", date(r.s("birthday")).format(DASH));
        Session s = db.login(a);
        return o("id", a.key, "role", a.role(), "token", s.token);
    }

    /** Makes a member account (also used when a new passenger registers with the club). */
    Account newMember(String phone, String pwd, String last, String first, String idCard, String gender) {
        String card = db.next("60", 8);
        JsonObject m = o("card", card, "phone", phone, "password", pwd, "lastName", last, "firstName", first, "eLastName", "", "eFirstName", "",
                "gender", gender.startsWith("F") ? "Female" : "Male", "birthday", birthFromId(idCard), "level", "1", "registDate", today().format(DASH),
                "idCard", idCard, "email", "", "company", "", "redeemedMiles", 0, "expiredMiles", 0,
                "address", o("type", "Home", "country", "CN", "province", "", "city", "", "content", "", "postCode", ""),
                "flights", new JsonArray(), "extra", new JsonArray(), "promotions", new JsonArray());
        db.accounts.remove("guest:" + phone);
        Account a = db.new Account(card, m, phone);
        db.accounts.put(card, a);
        return a;
    }

    private static String birthFromId(String id) {
        LocalDate d = id.matches("\\d{17}[\\dXx]") ? date(id.substring(6, 14)) : null;
        return (d != null ? d : LocalDate.of(1990, 1, 1)).format(DASH);
    }

    private Object rebuildPwd(Req r) {
        Account a = db.byLogin(r.need("account", "账号"));
        if (a == null) throw biz("USR01", "账号不存在");
        db.checkCode(a.phone, r.need("code", "验证码"), "reset_password");
        String pwd = r.need("loginPwd", "新密码");
        if (!strongPassword(pwd)) throw biz("USR09", "密码须为8-18位，包含大小写字母和数字");
        a.m.addProperty("password", pwd);
        return new JsonObject();
    }

    private Object modifyPwd(Req r) {
        Account a = r.member();
        if (!str(a.m, "password").equals(r.need("oldLoginPwd", "原密码"))) throw biz("USR10", "原密码错误");
        String pwd = r.need("newLoginPwd", "新密码");
        if (!strongPassword(pwd)) throw biz("USR09", "密码须为8-18位，包含大小写字母和数字");
        a.m.addProperty("password", pwd);
        db.sessions.values().removeIf(s -> s.acct == a && s != r.session);
        return new JsonObject();
    }

    private Object commonData(Req r) {
        if (!r.s("dataType").isEmpty() && !r.s("dataType").equals("country")) throw biz("COM01", "不支持的数据类型");
        return db.countries;
    }

    // --- mileage

    private int flightMiles(JsonObject rec) { return db.miles(db.flight(str(rec, "flt")), str(rec, "cls")); }

    /** sumMileage: the balance from the member's records; other search types: the records of one kind in [fromDate, toDate], newest first, paged. */
    private Object account(Req r) {
        JsonObject m = r.member().m;
        String type = r.need("searchType", "查询类型");
        List<JsonObject> fl = objs(list(m, "flights")), ex = objs(list(m, "extra")), pr = objs(list(m, "promotions"));
        if (type.equals("sumMileage")) {
            int[] sum = new int[3];
            int seg12 = 0, last12 = 0;
            for (int k = 0; k < 3; k++)
                for (JsonObject e : k == 0 ? fl : k == 1 ? ex : pr) {
                    int mi = k == 0 ? flightMiles(e) : num(e, k == 1 ? "extraMiles" : "promotionMiles");
                    sum[k] += mi;
                    if (num(e, "daysAgo") <= 365) { last12 += mi; if (k == 0) seg12++; }
                }
            int redeemed = num(m, "redeemedMiles"), expired = num(m, "expiredMiles"), club = sum[0] + sum[1] + sum[2] - redeemed - expired;
            return o("flightMiles", sum[0], "extraMiles", sum[1], "promotionMiles", sum[2], "partnerMiles", sum[1], "redeemMiles", redeemed, "expiredMiles", expired,
                    "lockedMiles", 0, "clubMiles", club, "balanceMiles", club, "last12MonthClubMiles", last12, "last12MonthSegments", seg12,
                    "nearingExpiredMiles", 0, "nearingExpiredMiles2", 0, "nearingExpiredMiles3", club);
        }
        String key = type.equals("activityFlight") ? "memberFlightActivityInfoArr" : type.equals("extraMileage") ? "memberExtraInfoArr"
                : type.equals("promotionMileage") ? "memberPromotionInfoArr" : null;
        if (key == null) throw biz("MIL01", "不支持的查询类型: " + type);
        LocalDate from = date(r.s("fromDate")), to = date(r.s("toDate"));
        if (from == null) from = today().minusYears(1);
        if (to == null) to = today();
        List<JsonObject> src = key.startsWith("memberFlight") ? fl : key.startsWith("memberExtra") ? ex : pr, rows = new ArrayList<>();
        src.sort(Comparator.comparingInt(e -> num(e, "daysAgo")));
        for (JsonObject e : src) {
            LocalDate d = today().minusDays(num(e, "daysAgo"));
            if (d.isBefore(from) || d.isAfter(to)) continue;
            JsonObject row = e.deepCopy();
            if (src == fl) {
                Store.Flt f = db.flight(str(e, "flt"));
                row = o("flightDate", d.format(DASH), "accountMonth", d.plusDays(3).format(DASH).substring(0, 7), "flightNum", f.no.substring(2), "optFlightNum", f.no.substring(2),
                        "airlineCode", "GL", "optAirlineCode", "GL", "origination", f.org, "originationName", str(db.city(f.org), "name"), "destination", f.dst,
                        "destinationName", str(db.city(f.dst), "name"), "classCode", str(e, "cls"), "className", str(db.cabin(str(e, "cls")), "name"),
                        "clubMiles", flightMiles(e), "statuteMiles", f.km, "clubSegmentNum", 1, "adjustMiles", 0, "promotionMiles", 0, "supplierMiles", 0,
                        "ticketNum", str(e, "ticket"), "memberPromotionDetail", new JsonArray(), "expandState", 0);
            } else {
                row.remove("daysAgo");
                row.addProperty("activeDate", d.format(DASH));
                row.addProperty("accountMonth", d.format(DASH));
            }
            row.addProperty("memberID", str(m, "card"));
            rows.add(row);
        }
        int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, r.i("pageSize", 10));
        return o(key, page(rows, no, size), "pageNo", no, "pageSize", size, "totalRecords", rows.size(), "totalPage", (rows.size() + size - 1) / size,
                "fromDate", dateObj(from), "toDate", dateObj(to));
    }

    /** Claims miles for a past flight the member took: it must exist on that route and date, within 6 months, not claimed yet. */
    private Object retroMileage(Req r) {
        JsonObject m = r.member().m;
        JsonObject org = db.findCity(r.need("orgName", "出发城市")), dst = db.findCity(r.need("desName", "到达城市"));
        if (org == null || dst == null) throw biz("MIL02", "城市不存在");
        Store.Flt f = db.flight(r.need("flightNum", "航班号"));
        if (!f.org.equals(str(org, "code")) || !f.dst.equals(str(dst, "code"))) throw biz("MIL03", "航班号与航线不符");
        LocalDate d = date(r.need("flightDate", "航班日期"));
        if (d == null || !f.arrAt(d).isBefore(LocalDateTime.now())) throw biz("MIL04", "只能补登已完成的航班");
        if (d.isBefore(today().minusMonths(6))) throw biz("MIL05", "只能补登6个月内的航班");
        String seat = r.need("seatNo", "座位号").toUpperCase();
        if (!seat.matches("\\d{1,2}[A-L]")) throw biz("MIL06", "座位号格式不正确");
        int days = (int) (today().toEpochDay() - d.toEpochDay());
        for (JsonObject x : objs(list(m, "flights"))) if (str(x, "flt").equals(f.no) && num(x, "daysAgo") == days) throw biz("MIL07", "该航班里程已累积");
        int row = Integer.parseInt(seat.replaceAll("\\D", ""));
        String cls = row <= 4 ? "F" : row <= 20 ? "W" : "Y";
        m.getAsJsonArray("flights").add(o("flt", f.no, "daysAgo", days, "cls", cls, "ticket", "", "seat", seat));
        return new JsonObject();
    }

    private Object mileageCalc(Req r) {
        JsonObject org = db.findCity(r.need("orgCityName", "出发城市")), dst = db.findCity(r.need("desCityName", "到达城市"));
        if (org == null || dst == null) throw biz("MIL02", "城市不存在");
        String cls = r.need("bkClass", "舱位").toUpperCase();
        int km = db.km(str(org, "code"), str(dst, "code"));
        return o("orgCityName", str(org, "name"), "desCityName", str(dst, "name"), "flightType", r.s("flightType"), "bkClass", cls,
                "distince", km, "mileages", Math.round(km * db.cabin(cls).get("mileage").getAsDouble()));
    }
}
