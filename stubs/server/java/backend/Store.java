/*
 * Stand-in for the app's backend: the data loaded from stubs/server/data (cities, flights, fare
 * rules, members, content) and the state of one run (sessions, SMS codes, passengers, orders,
 * seats), plus the fare arithmetic that search, booking and refunds share.
 */
package backend;

import com.google.gson.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.util.*;

import static backend.J.*;

final class Store {
    final Path dir;
    final Map<String, JsonObject> cities = new LinkedHashMap<>();
    final List<Flt> flights = new ArrayList<>();
    final JsonObject fares, content;
    final Map<String, JsonObject> cabins = new LinkedHashMap<>();
    final JsonArray countries;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final SecureRandom rnd = new SecureRandom();
    int seq = 1000;

    /** stubs/server/data from the system property stub.server.data, or above the working directory or the compiled classes. */
    static Path findDataDir() {
        String prop = System.getProperty("stub.server.data");
        if (prop != null) return Paths.get(prop);
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try { starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI())); } catch (Exception ignored) { }
        for (Path start : starts)
            for (Path p = start; p != null; p = p.getParent()) {
                Path d = p.resolve("stubs/server/data");
                if (Files.isDirectory(d)) return d;
            }
        throw new IllegalStateException("stubs/server/data not found; set -Dstub.server.data");
    }

    Store(Path dir) throws IOException {
        this.dir = dir;
        for (JsonObject c : objs(read("cities.json").getAsJsonObject().getAsJsonArray("cities"))) cities.put(str(c, "code"), c);
        for (JsonElement e : read("flights.json").getAsJsonObject().getAsJsonArray("flights")) flights.add(new Flt(e.getAsString().split("\\s+")));
        fares = read("fares.json").getAsJsonObject();
        for (JsonObject c : objs(list(fares, "cabins"))) cabins.put(str(c, "cls"), c);
        content = read("content.json").getAsJsonObject();
        countries = read("countries.json").getAsJsonObject().getAsJsonArray("countries");
        for (JsonObject m : objs(read("members.json").getAsJsonObject().getAsJsonArray("members"))) {
            Account a = new Account(str(m, "card"), m, str(m, "phone"));
            for (JsonObject p : objs(list(m, "inland"))) a.addInland(p.deepCopy());
            for (JsonObject p : objs(list(m, "foreign"))) a.addForeign(p.deepCopy());
            accounts.put(a.key, a);
        }
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    String next(String prefix, int digits) { return prefix + String.format("%0" + digits + "d", ++seq * 7919L % (long) Math.pow(10, digits)); }

    String token() { return Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong()); }

    // --- cities and flights

    JsonObject city(String code) {
        JsonObject c = cities.get(code == null ? "" : code.trim().toUpperCase());
        if (c == null) throw StubServer.biz("CITY01", "未知城市: " + code);
        return c;
    }

    /** A city by code or by name (a trailing 市 ignored), null when none matches. */
    JsonObject findCity(String s) {
        if (s == null || s.isEmpty()) return null;
        String n = s.trim().replaceAll("市$", "");
        if (cities.containsKey(n.toUpperCase())) return cities.get(n.toUpperCase());
        for (JsonObject c : cities.values()) if (str(c, "name").equals(n) || str(c, "py").equalsIgnoreCase(n)) return c;
        return null;
    }

    boolean foreign(String code) { return "1".equals(str(city(code), "foreign")); }

    /** The airport/city block the entity classes share (DepAirportInfo, CityInfoItemEntity, ...). */
    JsonObject info(String code) {
        JsonObject c = city(code);
        String ap = str(c, "airport");
        return o("airportCode", str(c, "code"), "airportName", ap, "airportShortName", ap.replace("机场", ""), "airportLongName", str(c, "name") + ap,
                "cityCode", str(c, "code"), "cityName", str(c, "name"), "pinYin", str(c, "py"), "cityRankings", String.valueOf(hash(str(c, "code")) % 100),
                "isArr", "1", "isForeign", "1".equals(str(c, "foreign")) ? "1" : "0", "isHot", "1".equals(str(c, "hot")) ? "1" : "0", "carryRule", "", "carryWay", "");
    }

    /** Great-circle distance in km between two cities. */
    int km(String a, String b) {
        JsonObject x = city(a), y = city(b);
        double p1 = Math.toRadians(x.get("lat").getAsDouble()), p2 = Math.toRadians(y.get("lat").getAsDouble());
        double dl = Math.toRadians(y.get("lng").getAsDouble() - x.get("lng").getAsDouble());
        return (int) Math.round(6371 * Math.acos(Math.min(1, Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl))));
    }

    Flt flight(String no) {
        String n = no == null ? "" : no.trim().toUpperCase();
        if (n.matches("\\d+")) n = "GL" + n;
        for (Flt f : flights) if (f.no.equals(n)) return f;
        throw StubServer.biz("FLT01", "航班不存在: " + no);
    }

    List<Flt> route(String org, String dst) {
        List<Flt> l = new ArrayList<>();
        for (Flt f : flights) if (f.org.equalsIgnoreCase(org) && f.dst.equalsIgnoreCase(dst)) l.add(f);
        l.sort(Comparator.comparing(f -> f.dep));
        return l;
    }

    /** One scheduled flight of flights.json; it runs daily. */
    final class Flt {
        final String no, org, dst, dep, ac, meal, depTerm, arrTerm;
        final int km, minutes;
        final boolean intl;

        Flt(String[] p) {
            no = p[0]; org = p[1]; dst = p[2]; dep = p[3]; ac = p[4]; meal = p[5];
            depTerm = p[6].equals("-") ? "" : p[6]; arrTerm = p[7].equals("-") ? "" : p[7];
            km = km(org, dst);
            minutes = (int) Math.round((km / 13.0 + 30) / 5.0) * 5;
            intl = foreign(org) || foreign(dst);
        }

        LocalDateTime depAt(LocalDate d) { return d.atTime(Integer.parseInt(dep.substring(0, 2)), Integer.parseInt(dep.substring(2))); }

        LocalDateTime arrAt(LocalDate d) { return depAt(d).plusMinutes(minutes); }

        boolean intl() { return intl; }

        String digits() { return no.replaceAll("\\D", ""); }

        String aircraft() { return ac.equals("330") ? "空客A330" : ac.equals("789") ? "波音787-9" : "波音737-800"; }
    }

    // --- fares

    JsonObject cabin(String cls) {
        JsonObject c = cabins.get(cls == null ? "" : cls.toUpperCase());
        if (c == null) throw StubServer.biz("CAB01", "舱位不存在: " + cls);
        return c;
    }

    double f(String key) { return fares.get(key).getAsDouble(); }

    /** Full fare of a base cabin (F, W, Y) on a flight, one way. */
    int full(Flt fl, String base) {
        double y = fl.intl() ? fl.km * f("intlPerKm") : Math.max(f("minY"), fl.km * f("perKm"));
        return round10(y * fares.getAsJsonObject("baseFactor").get(base).getAsDouble());
    }

    int adultFare(Flt fl, String cls) { JsonObject c = cabin(cls); return round10(full(fl, str(c, "base")) * c.get("factor").getAsDouble()); }

    int childFare(Flt fl, String cls) { return Math.min(adultFare(fl, cls), round10(full(fl, str(cabin(cls), "base")) * f("childRatio"))); }

    /** The price a passenger pays for a class, by passenger type (ADT, CHD/CNN, INF) and price type (HY member, GM/JC, other). */
    int price(Flt fl, String cls, String psgType, String priceType) {
        if ("GM".equals(priceType) || "JC".equals(priceType)) return round10(full(fl, "Y") * f("gmjcRatio"));
        if ("INF".equals(psgType)) return round10(full(fl, "Y") * f("infantRatio"));
        int p = "CHD".equals(psgType) || "CNN".equals(psgType) ? childFare(fl, cls) : adultFare(fl, cls);
        return "HY".equals(priceType) ? round10(p * f("memberRatio")) : p;
    }

    int tax(String psgType, String code) {
        JsonObject t = fares.getAsJsonObject("taxes").getAsJsonObject("CNN".equals(psgType) ? "CHD" : psgType);
        return t == null || !t.has(code) ? 0 : t.get(code).getAsInt();
    }

    int intlTax(Flt fl, boolean yq) { return yq ? round10(fl.km * fares.getAsJsonObject("intlTaxes").get("yqPerKm").getAsDouble()) : fares.getAsJsonObject("intlTaxes").get("iata").getAsInt(); }

    int miles(Flt fl, String cls) { return (int) Math.round(fl.km * cabin(cls).get("mileage").getAsDouble()); }

    /**
     * Seats still on sale in a class: a discount class opens openDays (plus 0-5 days that vary by
     * flight and day) before departure; other buyers hold a share; booked seats are gone.
     * International flights keep one stock per base cabin (F, W, Y).
     */
    int remaining(Flt fl, LocalDate d, String cls) {
        JsonObject c = cabin(cls);
        if (fl.intl()) c = cabin(cls = str(c, "base"));
        int seats = c.get("seats").getAsInt(), open = c.get("openDays").getAsInt();
        if (open > 0) open += hash(fl.no + d.toEpochDay() + cls + "open") % 6;
        LocalDateTime now = LocalDateTime.now(), dep = fl.depAt(d);
        if (seats == 0 || dep.isBefore(now.plusMinutes(30)) || Duration.between(now, dep).toHours() / 24 < open) return 0;
        int others = hash(fl.no + d.toEpochDay() + cls) % (seats / 2 + 1);
        return Math.max(0, seats - others - sold(fl, d, cls));
    }

    int sold(Flt fl, LocalDate d, String cls) {
        int n = 0;
        for (Order o : orders) if (!o.status.equals("已取消")) for (Pax p : o.pax) for (int i = 0; i < o.legs.size(); i++) {
            Leg l = o.legs.get(i);
            Seg s = p.segs.get(i);
            if (l.f == fl && l.date.equals(d) && (fl.intl() ? s.base : s.cls).equalsIgnoreCase(cls) && !s.status.matches("已退票|已取消")) n++;
        }
        return n;
    }

    /** Refund rule that applies now for a departure time, from fares.json refundRules. */
    JsonObject refundRule(LocalDateTime dep) {
        long h = Duration.between(LocalDateTime.now(), dep).toHours();
        for (JsonObject r : objs(list(fares, "refundRules"))) if (h >= num(r, "from") && h < num(r, "to")) return r;
        return objs(list(fares, "refundRules")).get(0);
    }

    double classFactor(String cls) { JsonElement e = fares.getAsJsonObject("classRefundFactor").get(cls); return e == null ? 1 : e.getAsDouble(); }

    /** Refund fee for a fare: rule rate x class factor x price, at most the price. */
    int refundFee(String cls, int price, LocalDateTime dep) {
        return Math.min(price, round10(price * refundRule(dep).get("refund").getAsDouble() * classFactor(cls)));
    }

    // --- accounts, sessions, codes

    Account byLogin(String userName) {
        for (Account a : accounts.values()) if (a.m != null && (a.key.equals(userName) || a.phone.equals(userName))) return a;
        return null;
    }

    Account guest(String phone) {
        Account a = byLogin(phone);
        return a != null ? a : accounts.computeIfAbsent("guest:" + phone, k -> new Account(k, null, phone));
    }

    Session login(Account a) {
        Session s = new Session(token(), a);
        sessions.put(s.token, s);
        return s;
    }

    /** Issues a 6-digit code for a scene and target; it is printed to the log, no SMS is sent. */
    String issueCode(String scene, String target) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(scene + "|" + target, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60_000)});
        System.out.println("[stub-server] SMS code for " + target + " (" + scene + "): " + code);
        return code;
    }

    /** Checks (and uses up) a code issued for one of the scenes. */
    void checkCode(String target, String code, String... scenes) {
        for (String scene : scenes) {
            String[] c = codes.get(scene + "|" + target);
            if (c != null && c[0].equals(code) && Long.parseLong(c[1]) > System.currentTimeMillis()) { codes.remove(scene + "|" + target); return; }
        }
        throw StubServer.biz("SMS02", "验证码错误或已过期");
    }

    /** A member account or a guest (SMS login by a phone that is no member). */
    final class Account {
        final String key;
        final JsonObject m;
        String phone;
        final List<JsonObject> inland = new ArrayList<>(), foreign = new ArrayList<>();

        Account(String key, JsonObject m, String phone) { this.key = key; this.m = m; this.phone = phone; }

        String role() { return m == null ? "guest" : "member"; }

        JsonObject addInland(JsonObject p) { p.addProperty("inlandPsgId", next("I", 8)); inland.add(p); return p; }

        JsonObject addForeign(JsonObject p) { p.addProperty("foreignPsgId", next("F", 8)); foreign.add(p); return p; }
    }

    final class Session {
        final String token;
        final Account acct;
        boolean phoneVerified;

        Session(String token, Account acct) { this.token = token; this.acct = acct; }
    }

    /** True when a document number belongs to a member (passenger lists mark it isFfp=Y). */
    Account memberByDoc(String docNo) {
        for (Account a : accounts.values()) if (a.m != null && (docNo.equalsIgnoreCase(str(a.m, "idCard")) || docNo.equalsIgnoreCase(str(a.m, "passport")))) return a;
        return null;
    }

    // --- orders

    static final class Leg {
        final Store.Flt f; final LocalDate date; final String segType; final int idx;

        Leg(Store.Flt f, LocalDate date, String segType, int idx) { this.f = f; this.date = date; this.segType = segType; this.idx = idx; }
    }

    /** One passenger's coupon on one leg. */
    static final class Seg {
        String cls, base, priceType, fbc, status, segStatus = "OPEN FOR USE", seat = "", boardingNo = "", ebp = "";
        int price, cnTax, yqTax, basePrice, deduction, netRefund;
    }

    static final class Pax {
        JsonObject p;
        String tktNo = "";
        final List<Seg> segs = new ArrayList<>();
    }

    static final class Order {
        String no, owner, type, name, status, tripType, payType, payTime, created, contactName, contactPhone;
        JsonObject hodo;
        final List<Leg> legs = new ArrayList<>();
        final List<Pax> pax = new ArrayList<>();
        final List<JsonObject> timeline = new ArrayList<>();

        int total() { int t = 0; for (Pax p : pax) for (Seg s : p.segs) t += s.price + s.cnTax + s.yqTax; return t; }
    }

    Order order(String no, Session s) {
        for (Order o : orders) if (o.no.equals(no)) {
            if (s != null && !o.owner.equals(s.acct.key)) break;
            return o;
        }
        throw StubServer.biz("ORD01", "订单不存在: " + no);
    }

    /** Marks an order issued: ticket numbers for every passenger, status 已出票. */
    void issue(Order o, String payType, LocalDateTime when) {
        o.status = "已出票";
        o.payType = payType;
        o.payTime = when.format(STAMP);
        for (Pax p : o.pax) {
            p.tktNo = next("880", 10);
            for (Seg s : p.segs) s.status = "已出票";
        }
    }

    /** Recomputes the order status from its coupons after a refund. */
    void restatus(Order o) {
        int all = 0, refunded = 0;
        for (Pax p : o.pax) for (Seg s : p.segs) { all++; if (s.status.equals("已退票")) refunded++; }
        if (refunded > 0) o.status = refunded == all ? "已退票" : "部分退票";
    }
}
