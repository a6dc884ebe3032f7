/*
 * Stand-in for the app's backend: online check-in. Tickets are the issued coupons of the orders
 * in memory; check-in opens 7 days and closes 1 hour before departure. Seat maps come from the
 * aircraft layouts in fares.json (seats held by other passengers follow a fixed hash); boarding
 * passes and their QR text are made from the coupon.
 */
package backend;

import backend.StubServer.Req;
import backend.Store.*;
import com.google.gson.*;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.*;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.nio.charset.StandardCharsets;
import java.time.*;
import java.util.*;

import static backend.J.*;
import static backend.StubServer.biz;

final class CheckInApi {
    private final StubServer srv;
    private final Store db;
    private static final String F = "api/v1/forward/";

    CheckInApi(StubServer srv) { this.srv = srv; this.db = srv.db; }

    void register() {
        srv.on("api/v1/copywritings/checkin", r -> o("message", str(db.content.getAsJsonObject("texts"), "checkin")));
        srv.on(F + "queryCheckInUserInfo", this::byCertificate);
        srv.on(F + "orderCheckInInfo", this::byOrder);
        srv.on(F + "queryFlightSeatChart", this::seatChart);
        srv.on(F + "handleCheckIn", this::checkIn);
        srv.on(F + "handleCancelCheckIn", this::cancel);
        srv.on(F + "queryCheckInBoardingPass", this::boardingPass);
        srv.on(F + "queryCheckInBoardingQr", this::boardingQr);
    }

    /** One coupon of an issued ticket. */
    private static final class Tour { Order o; Pax p; Leg l; Seg s; }

    private List<Tour> tours() {
        List<Tour> out = new ArrayList<>();
        for (Order o : db.orders) if (o.status.matches("已出票|部分退票")) for (Pax p : o.pax) for (int i = 0; i < o.legs.size(); i++) {
            Tour t = new Tour();
            t.o = o; t.p = p; t.l = o.legs.get(i); t.s = p.segs.get(i);
            if (t.s.status.equals("已出票") && !p.tktNo.isEmpty()) out.add(t);
        }
        return out;
    }

    private static boolean checkedIn(Tour t) { return !t.s.seat.isEmpty(); }

    /** Check-in is open from 7 days to 1 hour before departure, for domestic flights. */
    private static boolean open(Tour t) {
        LocalDateTime dep = t.l.f.depAt(t.l.date), now = LocalDateTime.now();
        return !t.l.f.intl() && now.isBefore(dep.minusHours(1)) && now.isAfter(dep.minusDays(7));
    }

    private JsonObject detr(Tour t) {
        Flt f = t.l.f;
        return o("tktno", t.p.tktNo, "tourIndex", t.l.idx, "flightNumber", f.no, "fromCity", f.org, "toCity", f.dst, "fromCityInfo", db.info(f.org),
                "toCityInfo", db.info(f.dst), "tourDate", ymd(t.l.date), "tourTime", f.dep, "tourClass", t.s.base, "baseCabinCode", t.s.base,
                "pstCkiStatus", checkedIn(t) ? "AC" : "NA", "tktStatus", t.s.segStatus, "seatNo", t.s.seat, "boardingNumber", t.s.boardingNo,
                "ebpImgByteStr", t.s.ebp, "syprName", str(t.p.p, "psgName").replace("/", ""), "pnr", "P" + t.o.no.substring(t.o.no.length() - 5),
                "hostNum", t.o.no, "ckiInChannel", checkedIn(t) ? "MOBILE" : "");
    }

    private Object byCertificate(Req r) {
        String doc = r.need("certificateNumber", "证件号码");
        List<JsonObject> open = new ArrayList<>(), done = new ArrayList<>();
        for (Tour t : tours())
            if (str(t.p.p, "docNo").equalsIgnoreCase(doc) && (open(t) || checkedIn(t) && t.l.f.depAt(t.l.date).isAfter(LocalDateTime.now())))
                (checkedIn(t) ? done : open).add(o("tktno", t.p.tktNo, "psgname", str(t.p.p, "psgName").replace("/", ""), "dtList", arr(detr(t))));
        return o("checkIn", open, "hasCheckIn", done);
    }

    private Object byOrder(Req r) {
        Order o = db.order(r.need("orderNo", "订单号"), r.user());
        JsonObject out = o("goCheckIn", new JsonArray(), "backCheckIn", new JsonArray(), "goHasCheckIn", new JsonArray(), "backHasCheckIn", new JsonArray());
        for (Tour t : tours())
            if (t.o == o && (open(t) || checkedIn(t)))
                out.getAsJsonArray((t.l.segType.equals("GO") ? "go" : "back") + (checkedIn(t) ? "HasCheckIn" : "CheckIn"))
                        .add(o("tktno", t.p.tktNo, "psgname", str(t.p.p, "psgName").replace("/", ""), "dtList", arr(detr(t))));
        return out;
    }

    // --- seats

    /** Seat taken by someone outside this server's orders (a fixed share per flight and day). */
    private static boolean heldByOthers(Flt f, LocalDate d, String seat, String base) {
        return hash(f.no + ymd(d) + seat) % 100 < (base.equals("Y") ? 35 : 25);
    }

    private Set<String> taken(Flt f, LocalDate d) {
        Set<String> s = new HashSet<>();
        for (Tour t : tours()) if (t.l.f == f && t.l.date.equals(d) && checkedIn(t)) s.add(t.s.seat);
        return s;
    }

    /** Base cabin of a seat on a flight's aircraft, null when the aircraft has no such seat. */
    private String cabinOf(Flt f, String seat) {
        String row = seat.replaceAll("\\D", ""), key = seat.replaceAll("\\d", "");
        for (JsonObject part : objs(db.fares.getAsJsonObject("seatMaps").getAsJsonArray(f.ac))) {
            String[] rows = str(part, "rows").split("-");
            if (!row.isEmpty() && key.length() == 1 && !key.equals(" ") && Integer.parseInt(row) >= Integer.parseInt(rows[0])
                    && Integer.parseInt(row) <= Integer.parseInt(rows[1]) && str(part, "keys").contains(key)) return str(part, "base");
        }
        return null;
    }

    private Object seatChart(Req r) {
        Flt f = db.flight(r.need("fltno", "航班号"));
        LocalDate d = date(r.need("flightDate", "航班日期"));
        if (d == null) throw biz("DATE01", "日期格式错误");
        Set<String> taken = taken(f, d);
        List<JsonObject> cabins = new ArrayList<>();
        for (JsonObject part : objs(db.fares.getAsJsonObject("seatMaps").getAsJsonArray(f.ac))) {
            String base = str(part, "base"), keys = part.get("keys").getAsString();
            if (!r.s("baseCabinCode").isEmpty() && !r.s("baseCabinCode").equals(base)) continue;
            String[] rows = str(part, "rows").split("-");
            List<String> index = new ArrayList<>(), states = new ArrayList<>(), keyList = new ArrayList<>();
            for (char k : keys.toCharArray()) keyList.add(String.valueOf(k));
            for (int row = Integer.parseInt(rows[0]); row <= Integer.parseInt(rows[1]); row++) {
                StringBuilder st = new StringBuilder();
                for (char k : keys.toCharArray()) {
                    String seat = row + "" + k;
                    st.append(k == ' ' ? ' ' : taken.contains(seat) || heldByOthers(f, d, seat, base) ? '.' : '*');
                }
                index.add(String.valueOf(row));
                states.add(st.toString());
            }
            cabins.add(o("baseCabin", base, "seatkey", o("index", index, "key", keyList), "seatstate", states));
        }
        return o("planeType", f.ac, "planeClass", f.aircraft(), "sclList", cabins);
    }

    // --- check in / cancel

    private Tour find(String tktNo, String tourIndex, String fltNo) {
        for (Tour t : tours())
            if (t.p.tktNo.equals(tktNo) && (tourIndex.isEmpty() ? t.l.f.no.equalsIgnoreCase(fltNo) : String.valueOf(t.l.idx).equals(tourIndex))) return t;
        throw biz("CKI01", "未找到客票 " + tktNo);
    }

    private Object checkIn(Req r) {
        List<JsonObject> in = objs(list(r.body, "input")), out = new ArrayList<>();
        if (in.isEmpty()) throw biz("CKI02", "请选择值机旅客");
        List<Tour> tours = new ArrayList<>();
        Set<String> chosen = new HashSet<>();
        for (JsonObject i : in) {
            Tour t = find(str(i, "etCode"), str(i, "tourIndex"), str(i, "flightNo"));
            String seat = str(i, "seatNo").toUpperCase();
            if (!open(t)) throw biz("CKI03", t.l.f.no + "航班当前不在值机时间内");
            if (checkedIn(t)) throw biz("CKI04", str(t.p.p, "psgName") + "已办理值机");
            String base = cabinOf(t.l.f, seat);
            if (base == null) throw biz("CKI05", "座位" + seat + "不存在");
            if (!base.equals(t.s.base)) throw biz("CKI06", "座位" + seat + "与客票舱位不符");
            if (!chosen.add(seat) || taken(t.l.f, t.l.date).contains(seat) || heldByOthers(t.l.f, t.l.date, seat, base)) throw biz("CKI07", "座位" + seat + "已被占用");
            tours.add(t);
        }
        int k = 0;
        for (Tour t : tours) {
            String seat = str(in.get(k++), "seatNo").toUpperCase();
            t.s.seat = seat;
            t.s.boardingNo = String.format("%03d", 20 + hash(t.l.f.no + ymd(t.l.date)) % 30 + taken(t.l.f, t.l.date).size());
            t.s.ebp = Base64.getEncoder().encodeToString(("EBP|" + t.p.tktNo + "|" + t.l.idx + "|" + seat + "|" + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
            t.s.segStatus = "CHECKED IN";
            Flt f = t.l.f;
            out.add(o("etCode", t.p.tktNo, "psrName", str(t.p.p, "psgName").replace("/", ""), "fltno", f.no, "flightDate", ymd(t.l.date), "cabin", t.s.cls,
                    "seatNo", arr(seat), "boardingNumber", arr(t.s.boardingNo), "deptAirport", arr(f.org), "boardStream", arr(t.s.ebp),
                    "checkCode", "C" + t.s.boardingNo, "ifQrManage", "Y", "msg", "值机成功"));
        }
        return out;
    }

    private Object cancel(Req r) {
        Tour t = find(r.need("certId", "客票号"), "", r.need("flightNo", "航班号"));
        LocalDate d = date(r.s("flightDate"));
        if (d != null && !d.equals(t.l.date)) throw biz("CKI01", "未找到该航班的值机记录");
        if (!checkedIn(t)) throw biz("CKI08", "该旅客尚未值机");
        if (LocalDateTime.now().isAfter(t.l.f.depAt(t.l.date).minusHours(1))) throw biz("CKI09", "航班起飞前1小时内不能取消值机");
        t.s.seat = t.s.boardingNo = t.s.ebp = "";
        t.s.segStatus = "OPEN FOR USE";
        return o("message", "取消值机成功");
    }

    private Tour checkedTour(String tktNo, String coupon, String fltNo) {
        Tour t = find(tktNo, coupon, fltNo);
        if (!checkedIn(t)) throw biz("CKI08", "该旅客尚未值机");
        return t;
    }

    private Object boardingPass(Req r) {
        Tour t = checkedTour(r.need("tktNo", "客票号"), r.s("coupon"), r.s("flightNo"));
        return o("statusImgUrl", r.base + "static/ebp-" + t.p.tktNo + "-" + t.l.idx + "-" + t.s.seat + ".png?w=600&h=240", "refreshInteval", 60);
    }

    private Object boardingQr(Req r) {
        String ebp = r.need("ebpImgByteStr", "登机牌");
        for (Tour t : tours())
            if (t.s.ebp.equals(ebp)) {
                Flt f = t.l.f;
                String name = latin(str(t.p.p, "psgName"));
                return o("qrStr", "M1" + name + " E" + str(detr(t), "pnr") + " " + f.org + f.dst + "GL " + f.digits() + " " + t.l.date.getDayOfYear() + t.s.cls + t.s.seat + " " + t.s.boardingNo);
            }
        throw biz("CKI10", "登机牌无效或已取消");
    }

    /** The name as bar-coded passes carry it: upper-case pinyin SURNAME/GIVEN (Latin letters stay). */
    private static String latin(String name) {
        HanyuPinyinOutputFormat f = new HanyuPinyinOutputFormat();
        f.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        f.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        f.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder b = new StringBuilder();
        try {
            for (char c : name.toCharArray()) {
                String[] py = PinyinHelper.toHanyuPinyinStringArray(c, f);
                b.append(py != null && py.length > 0 ? py[0] : String.valueOf(Character.toUpperCase(c)));
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) { throw new IllegalStateException(e); }
        return b.toString();
    }
}
