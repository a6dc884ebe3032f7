/*
 * Stand-in for the app's backend: city plug-in and city lookup, domestic / GMJC / international
 * fare search, the fare calendar, the home page sale list, flight status and refund-fee rules.
 * Fares and seats come from stubs/server/data (flights.json, fares.json) and the seats sold.
 */
package backend;

import backend.StubServer.Req;
import backend.Store.Flt;
import com.google.gson.*;

import java.time.*;
import java.util.*;

import static backend.J.*;
import static backend.StubServer.biz;

final class FlightApi {
    private final StubServer srv;
    private final Store db;
    private static final String F = "api/v1/forward/";

    FlightApi(StubServer srv) { this.srv = srv; this.db = srv.db; }

    void register() {
        srv.on(F + "initCityPlug", this::cityPlug);
        srv.on(F + "queryCityInfo", this::cityInfo);
        srv.on(F + "queryFare", r -> fares(r, null));
        srv.on(F + "gmjcQueryFare", r -> fares(r, r.s("orderType").isEmpty() ? "GM" : r.s("orderType")));
        srv.on(F + "outQueryFare", this::outFares);
        srv.on(F + "initDatePlug", this::datePlug);
        srv.on(F + "initHomePageSaleInfo", this::saleInfo);
        srv.on(F + "queryFltStaList", this::statusList);
        srv.on(F + "queryFltStaInfo", this::statusInfo);
        srv.on(F + "queryFltStaLineInfo", this::statusLine);
        srv.on(F + "inCalRefundFee", this::inRefundFee);
        srv.on(F + "outCalRefundFee", this::outRefundFee);
        srv.on(F + "queryWordInfo", r -> o("tips", str(db.content.getAsJsonObject("texts"), r.s("wordType").isEmpty() ? "GMJC" : r.s("wordType"))));
    }

    // --- cities

    /** Cities grouped by the first letter of their pinyin, "name|code|pinyin", inner = domestic, outer = foreign as "name(country)". */
    private Object cityPlug(Req r) {
        JsonObject inner = new JsonObject(), outer = new JsonObject();
        Map<String, String> countries = new HashMap<>();
        for (JsonObject k : objs(db.countries)) countries.put(str(k, "code"), str(k, "desc"));
        for (JsonObject c : db.cities.values()) {
            boolean foreign = "1".equals(str(c, "foreign"));
            JsonObject side = foreign ? outer : inner;
            String entry = str(c, "name") + (foreign ? "(" + countries.get(str(c, "country")) + ")" : "") + "|" + str(c, "code") + "|" + str(c, "py");
            if ("1".equals(str(c, "hot"))) add(side, "HOT", entry);
            add(side, str(c, "py").substring(0, 1).toUpperCase(), entry);
        }
        return o("inner", sorted(inner), "outer", sorted(outer));
    }

    private static void add(JsonObject side, String key, String entry) {
        if (!side.has(key)) side.add(key, new JsonArray());
        side.getAsJsonArray(key).add(entry);
    }

    private static JsonObject sorted(JsonObject side) {
        JsonObject out = new JsonObject();
        if (side.has("HOT")) out.add("HOT", side.get("HOT"));
        new TreeSet<>(side.keySet()).forEach(k -> { if (!k.equals("HOT")) out.add(k, side.get(k)); });
        return out;
    }

    private Object cityInfo(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String q : r.s("infoList").split(",")) {
            JsonObject c = db.findCity(q);
            if (c != null) out.add(db.info(str(c, "code")));
        }
        return out;
    }

    // --- domestic fares

    private LocalDate day(Req r, String key) {
        LocalDate d = date(r.need(key, "日期"));
        if (d == null) throw biz("DATE01", "日期格式错误");
        return d;
    }

    JsonObject segment(Flt f, LocalDate d, String idx) {
        LocalDateTime dep = f.depAt(d), arr = f.arrAt(d);
        return o("segIndex", idx, "fltNo", f.no, "dep", f.org, "arr", f.dst, "depDate", ymd(d), "arrDate", ymd(arr.toLocalDate()), "depTime", f.dep,
                "arrTime", arr.format(HM), "depTerm", f.depTerm, "arrTerm", f.arrTerm, "depAirportInfo", db.info(f.org), "arrAirportInfo", db.info(f.dst),
                "acType", f.ac, "ifMeal", f.meal, "tpm", f.km, "stop", "0", "stopList", new JsonArray(), "isShare", "N", "shareFltNo", "",
                "arrad", arr.toLocalDate().toEpochDay() - d.toEpochDay(), "avKey", f.no + ymd(d));
    }

    private JsonObject fbc(Flt f, String cls, String priceType) {
        String cc = "CNY", ei = "不得签转";
        List<JsonObject> taxes = new ArrayList<>();
        for (String t : new String[]{"ADT", "CHD", "INF"}) for (String c : new String[]{"CN", "YQ"}) taxes.add(o("taxType", t, "taxCode", c, "taxPrice", db.tax(t, c)));
        return o("priceType", priceType, "adFbc", cls, "adPrice", db.price(f, cls, "ADT", priceType), "adPriceCur", cc, "chClass", cls, "chFbc", cls + "CH",
                "chPrice", db.price(f, cls, "CHD", priceType), "chPriceCur", cc, "chEi", ei, "inFbc", cls + "IN", "inPrice", db.price(f, cls, "INF", priceType),
                "inPriceCur", cc, "taxList", taxes);
    }

    /** The classes on sale on a flight and day: each with its remaining seats and its fares (plus a member HY fare where the class has one). */
    List<JsonObject> cabins(Flt f, LocalDate d, String gmjc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.cabins.values()) {
            String cls = str(c, "cls"), base = str(c, "base");
            if (gmjc != null && !cls.equals("Y")) continue;
            int rem = db.remaining(f, d, cls);
            if (rem <= 0) continue;
            List<JsonObject> fl = new ArrayList<>();
            fl.add(fbc(f, cls, gmjc != null ? gmjc : "PT"));
            if (gmjc == null && c.has("hy")) fl.add(fbc(f, cls, "HY"));
            out.add(o("adClass", cls, "cabinName", gmjc != null ? ("GM".equals(gmjc) ? "军残优待" : "警残优待") : str(c, "name"), "adRemain", rem >= 10 ? "A" : String.valueOf(rem),
                    "adEi", "不得签转", "baseCabinCode", base, "baseCabinPrice", db.full(f, base), "fdPrice", db.full(f, "Y"),
                    "mileage", db.miles(f, cls), "fbcList", fl));
        }
        return out;
    }

    private Object fares(Req r, String gmjc) {
        String org = r.need("org", "出发城市"), dst = r.need("dst", "到达城市");
        LocalDate d = day(r, "fltDate");
        List<JsonObject> out = new ArrayList<>();
        if (db.foreign(org) || db.foreign(dst)) return out;
        for (Flt f : db.route(org, dst)) {
            List<JsonObject> cabins = cabins(f, d, gmjc);
            if (cabins.isEmpty()) continue;
            JsonObject seg = segment(f, d, "1");
            seg.add("avCabinInfo", el(cabins));
            out.add(o("depAirportCode", f.org, "arrAirportCode", f.dst, "depDate", ymd(d), "tripType", "OW", "flightNoGroup", f.no, "segmentList", arr(seg)));
        }
        return out;
    }

    /** Lowest adult fare on sale for a route and day (0 when nothing is on sale); the same numbers queryFare and outQueryFare show. */
    int lowest(String org, String dst, LocalDate d, boolean gmjc) {
        int min = 0;
        for (Flt f : db.route(org, dst))
            for (JsonObject c : db.cabins.values()) {
                String cls = str(c, "cls");
                if (f.intl() && !cls.equals(intlEconomy(d)) || gmjc && !cls.equals("Y") || db.remaining(f, d, cls) <= 0) continue;
                int p = f.intl() ? db.adultFare(f, cls) : db.price(f, cls, "ADT", gmjc ? "GM" : "PT");
                if (min == 0 || p < min) min = p;
            }
        return min;
    }

    private Object datePlug(Req r) {
        String org = r.need("org", "出发城市"), dst = r.need("dst", "到达城市");
        boolean gmjc = "GMJC".equalsIgnoreCase(r.s("plugType"));
        JsonObject out = new JsonObject();
        for (int i = 0; i < 60; i++) {
            LocalDate d = today().plusDays(i);
            int p = lowest(org, dst, d, gmjc);
            if (p > 0) out.add(ymd(d), o("minAdtPrice", p));
        }
        return out;
    }

    // --- international fares

    /** Economy class sold internationally on a day: the lowest open class, not below L. */
    private String intlEconomy(LocalDate d) {
        long days = d.toEpochDay() - today().toEpochDay();
        String best = "Y";
        for (JsonObject c : db.cabins.values())
            if (str(c, "base").equals("Y") && c.get("factor").getAsDouble() >= 0.5 && days >= num(c, "openDays")) best = str(c, "cls");
        return best;
    }

    /** One cabin type (F, W, Y) of an international one-way or round trip; null when sold out. Its price depends on route, dates and type only. */
    JsonObject way(Flt go, Flt back, LocalDate dGo, LocalDate dBack, String base) {
        String cls = base.equals("Y") ? intlEconomy(dGo) : base;
        double factor = db.cabin(cls).get("factor").getAsDouble();
        int seats = Math.min(10, db.remaining(go, dGo, cls));
        if (back != null) seats = Math.min(seats, db.remaining(back, dBack, cls));
        if (seats <= 0) return null;
        int ad = round10((db.full(go, base) + (back == null ? 0 : db.full(back, base))) * factor * (back == null ? 1 : db.f("intlRoundTrip") / 2));
        int ch = round10(ad * 0.75), iata = db.intlTax(go, false), yq = db.intlTax(go, true);
        if (back != null) { iata += db.intlTax(back, false); yq += db.intlTax(back, true); }
        List<JsonObject> classes = new ArrayList<>();
        for (Flt f : back == null ? Collections.singletonList(go) : Arrays.asList(go, back)) {
            int share = back == null ? ad : ad / 2, chShare = back == null ? ch : ch / 2;
            classes.add(o("flightId", f.no + ymd(f == go ? dGo : dBack), "cabin", cls, "baseCabinCode", base, "adPrice", share, "chPrice", chShare,
                    "cn_adPrice", share, "cn_chPrice", chShare, "currency", "CNY", "fareTypeCode", "PUB", "fbc", cls + (back == null ? "OW" : "RT") + "CN",
                    "mileage", db.miles(f, cls), "priceType", "PT", "seats", seats, "addon", "0"));
        }
        return o("cabinType", base, "adTotalBase", ad, "adTotalTaxIata", iata, "adTotalTaxYqyr", yq, "adTotalMoney", ad + iata + yq,
                "chTotalBase", ch, "chTotalTaxIata", iata, "chTotalTaxYqyr", yq, "chTotalMoney", ch + iata + yq, "accountCode", "", "tourCode", "", "flightOutClass", classes);
    }

    JsonObject outSegment(Flt f, LocalDate d, String idx, String segType) {
        LocalDateTime arr = f.arrAt(d);
        return o("flightId", f.no + ymd(d), "carrier", "GL", "flightNumber", f.digits(), "operatingCarrier", "GL", "operatingFlightNumber", f.digits(),
                "departureAirport", f.org, "arrivalAirport", f.dst, "depAirportInfo", db.info(f.org), "arrAirportInfo", db.info(f.dst), "departureDate", ymd(d),
                "departureTime", f.dep, "arrivalDate", ymd(arr.toLocalDate()), "arrivalTime", arr.format(HM), "departureTerminal", f.depTerm,
                "arrivalTerminal", f.arrTerm, "airCraftTypeCode", f.ac, "mealService", f.meal, "stopQuantity", "0", "distance", f.km, "duration", f.minutes,
                "segIndex", idx, "segType", segType, "arrad", arr.toLocalDate().toEpochDay() - d.toEpochDay());
    }

    private Object outFares(Req r) {
        String org = r.need("org", "出发城市"), dst = r.need("dst", "到达城市");
        LocalDate d = day(r, "fltDate");
        boolean rt = "RT".equalsIgnoreCase(r.s("tripType"));
        LocalDate back = rt ? day(r, "backDate") : null;
        if (rt && back.isBefore(d)) throw biz("DATE02", "返程日期不能早于去程日期");
        List<JsonObject> out = new ArrayList<>();
        List<Flt> gos = db.route(org, dst), backs = rt ? db.route(dst, org) : Collections.<Flt>singletonList(null);
        if (!db.foreign(org) && !db.foreign(dst) || gos.isEmpty() || backs.isEmpty()) return out;
        // A round trip answers the i-th outward flight with the i-th return flight (or the next one that leaves 2 h after
        // it lands), so that the outward and the return list each show each flight once; its price depends on the route only.
        for (int i = 0; i < Math.max(gos.size(), backs.size()); i++) {
            Flt go = gos.get(Math.min(i, gos.size() - 1)), bk = null;
            for (int j = Math.min(i, backs.size() - 1); j < backs.size() && (bk == null || !bk.depAt(back).isAfter(go.arrAt(d).plusHours(2))); j++) bk = backs.get(j);
            if (bk != null && !bk.depAt(back).isAfter(go.arrAt(d).plusHours(2))) continue;
            List<JsonObject> ways = new ArrayList<>();
            for (String base : new String[]{"F", "W", "Y"}) { JsonObject w = way(go, bk, d, back, base); if (w != null) ways.add(w); }
            if (ways.isEmpty()) continue;
            List<JsonObject> segs = new ArrayList<>();
            segs.add(outSegment(go, d, "1", "GO"));
            if (bk != null) segs.add(outSegment(bk, back, "2", "BACK"));
            out.add(o("tripType", rt ? "RT" : "OW", "segment", segs, "cabinType", ways));
        }
        return out;
    }

    // --- sale list

    /** Cheapest day of the next 30 for a route, as a DiscountFlightItemEntity (disCount in tenths of the full fare: "85" = 8.5折); null when the saving is nil. */
    private JsonObject sale(Req r, String org, String dst) {
        LocalDate best = null;
        int min = 0;
        for (int i = 1; i <= 30; i++) {
            LocalDate d = today().plusDays(i);
            int p = lowest(org, dst, d, false);
            if (p > 0 && (min == 0 || p < min)) { min = p; best = d; }
        }
        Flt any = db.route(org, dst).get(0);
        int fd = db.full(any, "Y");
        if (best == null || min >= fd) return null;
        return o("org", org, "dst", dst, "orgName", str(db.city(org), "name"), "dstName", str(db.city(dst), "name"), "orgInfo", db.info(org), "dstInfo", db.info(dst),
                "fltDate", ymd(best), "skPrice", min, "fdPrice", fd, "disCount", String.valueOf(Math.round(min * 100.0 / fd)), "baseCabinCode", "Y", "baseCabinPrice", fd,
                "segType", any.intl() ? "OUT" : "IN", "cityPic", r.base + "static/city-" + dst + ".png?w=300&h=200");
    }

    private List<JsonObject> sales(Req r, String org) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> dsts = new LinkedHashSet<>();
        for (Flt f : db.flights) if (f.org.equals(org)) dsts.add(f.dst);
        for (String dst : dsts) { JsonObject s = sale(r, org, dst); if (s != null) out.add(s); }
        out.sort(Comparator.comparingDouble(s -> Double.parseDouble(str(s, "disCount"))));
        return out;
    }

    /** accurateSaleMap: routes from org at half price or less; localSaleInfo: the other routes from org; allSaleInfo: the best two from each hub. */
    private Object saleInfo(Req r) {
        JsonObject c = db.findCity(r.s("org"));
        String org = c == null ? "" : str(c, "code");
        JsonObject accurate = new JsonObject(), local = new JsonObject(), all = new JsonObject();
        if (!org.isEmpty()) {
            JsonArray a = new JsonArray(), l = new JsonArray();
            for (JsonObject s : sales(r, org)) (Double.parseDouble(str(s, "disCount")) <= 50 ? a : l).add(s);
            accurate.add(org, a);
            local.add(org, l);
        }
        for (String hub : new String[]{"PEK", "SHA", "CAN", "CTU"})
            if (!hub.equals(org)) {
                List<JsonObject> s = sales(r, hub);
                all.add(hub, el(s.subList(0, Math.min(2, s.size()))));
            }
        return o("accurateSaleMap", accurate, "localSaleInfo", local, "allSaleInfo", all);
    }

    // --- flight status

    private int delay(Flt f, LocalDate d) { int h = hash(f.no + ymd(d)); return h % 100 < 15 ? (h % 6 + 1) * 15 : 0; }

    private String state(Flt f, LocalDate d) {
        LocalDateTime now = LocalDateTime.now(), dep = f.depAt(d).plusMinutes(delay(f, d)), arr = f.arrAt(d).plusMinutes(delay(f, d));
        if (now.isBefore(dep)) return delay(f, d) > 0 && now.isAfter(f.depAt(d).minusHours(3)) ? "延误" : "计划";
        if (now.isBefore(dep.plusMinutes(20))) return "起飞";
        if (now.isBefore(arr.minusMinutes(30))) return "开始巡航";
        return now.isBefore(arr) ? "开始下降" : "到达";
    }

    private JsonObject weather(String code, LocalDate d) {
        JsonObject c = db.city(code);
        int h = hash(code + ymd(d)), m = d.getMonthValue();
        double lat = c.get("lat").getAsDouble(), season = (lat >= 0 ? 1 : -1) * Math.cos((m - 7) / 6.0 * Math.PI) * Math.abs(lat) * 0.4;
        String[] types = {"晴", "多云", "阴", "小雨", "阵雨"}, winds = {"东风", "南风", "西风", "北风", "东南风"};
        int pm = 15 + h % 90;
        return o("airportCity", str(c, "name"), "type", types[h % 5], "temperature", Math.round(30 - Math.abs(lat) * 0.3 + season + h % 5 - 2), "visib", (h % 3 == 2 ? 5 : 10) + "km",
                "windDirection", winds[h / 7 % 5], "windPower", (h / 11 % 4 + 1) + "级", "windSpeed", (h / 13 % 8 + 2) + "m/s", "pm", pm, "aqi", pm + 10,
                "quality", pm < 35 ? "优" : pm < 75 ? "良" : "轻度污染", "reportTime", LocalDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS).format(FULL));
    }

    private JsonObject airport(String code, LocalDate d) {
        int out = 0, in = 0, outDelay = 0, inDelay = 0;
        String lastOut = "", lastIn = "";
        for (Flt f : db.flights) {
            if (f.org.equals(code)) { out++; if (delay(f, d) > 0) outDelay++; if (f.depAt(d).format(CLOCK).compareTo(lastOut) > 0) lastOut = f.depAt(d).format(CLOCK); }
            if (f.dst.equals(code)) { in++; if (delay(f, d) > 0) inDelay++; if (f.arrAt(d).toLocalDate().equals(d) && f.arrAt(d).format(CLOCK).compareTo(lastIn) > 0) lastIn = f.arrAt(d).format(CLOCK); }
        }
        return o("airportStatus", outDelay * 3 > out ? "延误较多" : "正常", "outFlightsTotal", out, "outFlightsTotalPlan", out, "outDelaySortiesTotal", outDelay,
                "outCancelSortiesTotal", 0, "outSorties", out, "outFrequency", out, "inFlightsTotal", in, "inFlightsTotalPlan", in, "inDelaySortiesTotal", inDelay,
                "inCancelSortiesTotal", 0, "inSorties", in, "inFrequency", in, "lastInTime", lastIn, "lastOutTime", lastOut);
    }

    /** The status record of one flight and day (FlightItemEntity, FlightStateInfoEntity and FltStaLineInfoEntity share these names). */
    JsonObject status(Flt f, LocalDate d) {
        int dl = delay(f, d), h = hash(f.no + ymd(d));
        LocalDateTime dep = f.depAt(d).plusMinutes(dl), arr = f.arrAt(d).plusMinutes(dl), now = LocalDateTime.now();
        String state = state(f, d);
        JsonObject j = o("flightNo", f.no, "flightDate", d.format(DASH), "flightCompany", "GL航空", "generic", f.aircraft(), "flightState", state,
                "flightDepAirportCode", f.org, "flightDepAirportName", str(db.city(f.org), "airport"), "flightDepCityName", str(db.city(f.org), "name"),
                "flightArrAirportCode", f.dst, "flightArrAirportName", str(db.city(f.dst), "airport"), "flightArrCityName", str(db.city(f.dst), "name"),
                "flightDepTerminal", f.depTerm, "flightArrTerminal", f.arrTerm, "flightDeptimePlanTime", f.depAt(d).format(CLOCK), "flightArrtimePlanTime", f.arrAt(d).format(CLOCK),
                "flightDepTimeReadyTime", dep.format(CLOCK), "flightArrtimeReadyTime", arr.format(CLOCK),
                "flightDeptimeTime", now.isBefore(dep) ? "" : dep.format(CLOCK), "flightArrtimeTime", now.isBefore(arr) ? "" : arr.format(CLOCK),
                "flightDeptimeDelayTime", dl > 0 ? dep.format(CLOCK) : "", "flightArrtimeDelayTime", dl > 0 ? arr.format(CLOCK) : "",
                "ontimeRate", (80 + h % 19) + "%", "boardGate", String.valueOf(h % 40 + 1), "checkinTable", (char) ('A' + h % 8) + "01-" + (char) ('A' + h % 8) + "12",
                "baggageID", String.valueOf(h % 20 + 1), "flightDepGate", String.valueOf(h % 40 + 1), "flightArrGate", String.valueOf(h / 3 % 40 + 1),
                "flightId", f.no + ymd(d), "flightReg", "B-" + (1000 + h % 9000), "pax", String.valueOf(100 + h % 150), "tpm", f.km);
        for (String side : new String[]{"dep", "arr"}) {
            JsonObject w = weather(side.equals("dep") ? f.org : f.dst, d);
            j.addProperty(side + "Weather", str(w, "type"));
            j.addProperty(side + "weatherName", str(w, "type"));
            j.addProperty(side + "weatherTemp", str(w, "temperature"));
            j.addProperty(side + "weatherSee", str(w, "visib"));
            j.addProperty(side + "weatherWind", str(w, "windDirection") + str(w, "windPower"));
            j.addProperty(side + "weatherPm", str(w, "pm"));
        }
        return j;
    }

    private Object statusList(Req r) {
        LocalDate d = day(r, "fltDate");
        List<JsonObject> out = new ArrayList<>();
        if ("FLTNO".equalsIgnoreCase(r.s("type"))) {
            String no = r.need("fltNo", "航班号").toUpperCase();
            for (Flt f : db.flights) if (f.no.equals(no) || f.digits().equals(no)) out.add(status(f, d));
        } else {
            for (Flt f : db.route(r.need("dep", "出发城市"), r.need("arr", "到达城市"))) out.add(status(f, d));
        }
        return out;
    }

    private Object statusInfo(Req r) {
        Flt f = db.flight(r.need("fltNo", "航班号"));
        LocalDate d = day(r, "fltDate");
        JsonObject j = status(f, d);
        j.add("depAirportInfo", airport(f.org, d));
        j.add("arrAirportInfo", airport(f.dst, d));
        j.add("depWeatherInfo", weather(f.org, d));
        j.add("arrWeatherInfo", weather(f.dst, d));
        return j;
    }

    /** The legs the same aircraft flies that day (a flight and its return, odd/even numbers), in flying order. */
    private Object statusLine(Req r) {
        Flt f = db.flight(r.need("fltNo", "航班号"));
        LocalDate d = day(r, "fltDate");
        int n = Integer.parseInt(f.digits()), first = n % 2 == 1 ? n : n - 1;
        List<JsonObject> out = new ArrayList<>();
        for (Flt x : db.flights) { int k = Integer.parseInt(x.digits()); if (k == first || k == first + 1) out.add(status(x, d)); }
        out.sort(Comparator.comparing(j -> Integer.parseInt(str(j, "flightNo").replaceAll("\\D", ""))));
        return out;
    }

    // --- refund-fee rules

    private Object inRefundFee(Req r) {
        String cls = r.need("cabinCode", "舱位").toUpperCase(), base = r.s("baseCabinCode");
        int price = (int) Math.round(Double.parseDouble(r.need("cabinPrice", "票价")));
        db.cabin(cls);
        boolean endorse = cls.equals("F") || cls.equals("W") || cls.equals("Y");
        List<JsonObject> fees = new ArrayList<>();
        for (JsonObject rule : objs(list(db.fares, "refundRules"))) {
            double rate = rule.get("refund").getAsDouble() * db.classFactor(cls), change = rule.get("change").getAsDouble() * db.classFactor(cls);
            fees.add(o("baseCabin", base, "refundRate", String.format("%.2f", rate), "refundFee", Math.min(price, round10(price * rate)),
                    "changeRate", String.format("%.2f", change), "changeFee", Math.min(price, round10(price * change)), "endorseRate", endorse ? "1" : "0",
                    "timeRule", o("description", str(rule, "desc"), "leftRuleMark", ">=", "leftRulePoint", num(rule, "from"), "rightRuleMark", "<", "rightRulePoint", num(rule, "to"))));
        }
        return o("feeList", fees);
    }

    private Object outRefundFee(Req r) {
        List<JsonObject> infos = new ArrayList<>();
        boolean refundable = true;
        for (JsonObject s : objs(list(r.body, "refundSegList"))) {
            String cls = str(s, "cabin").isEmpty() ? "Y" : str(s, "cabin").toUpperCase();
            int price = num(s, "cn_adPrice");
            refundable &= db.classFactor(cls) < 3;
            for (JsonObject rule : objs(list(db.fares, "refundRules"))) {
                double rate = rule.get("refund").getAsDouble() * db.classFactor(cls) * 2;
                infos.add(o("segStr", str(s, "org") + "-" + str(s, "dst"), "cabin", cls, "fbc", str(s, "fbc"), "refundType", str(rule, "desc"),
                        "rate", String.format("%.2f", rate), "refundFee", Math.min(price, round10(price * rate)),
                        "changeFee", round10(price * rule.get("change").getAsDouble() * 2), "delayFee", round10(price * 0.1)));
            }
        }
        if (infos.isEmpty()) throw biz("RFD01", "缺少退票航段");
        return o("currency", "CNY", "isRefund", refundable ? "Y" : "N", "refundInfoList", infos);
    }
}
