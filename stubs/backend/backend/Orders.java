// Stand-in for the app's real backend server (which can't be had here): orders, order routes and
// statistics, served from seeded data with real state.
package backend;

import static backend.Backend.fail;
import static backend.Backend.need;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Orders {
    private static final String[] LABELS = {"", "待接单", "待取货", "配送中", "已送达", "已取消"};
    private static final String[] ROW = {"order_id", "type", "from", "staff_id", "order_status", "aide_order_status",
            "order_status_label", "day_num", "title", "addr", "staff_amount", "pei_time_label", "dateline"};
    // title, addr, phone, lat, lng, products "name|number|price;..."
    private static final String[][] SHOPS = {
        {"老王黄焖鸡米饭", "黄浦区福州路318号", "021-63221188", "31.2352", "121.4801", "黄焖鸡米饭(大份)|1|22.00;可口可乐|1|4.00"},
        {"阿娘面馆", "黄浦区思南路36号", "021-53060810", "31.2180", "121.4682", "黄鱼面|1|28.00"},
        {"沪上小笼包", "静安区南京西路1038号", "021-62531234", "31.2297", "121.4583", "鲜肉小笼|2|15.00;咖喱牛肉汤|1|6.00"},
        {"一点点奶茶", "徐汇区淮海中路999号", "021-64375566", "31.2153", "121.4561", "四季奶青|2|13.00"},
        {"肯德基(人民广场店)", "黄浦区西藏中路268号", "400-882-3823", "31.2339", "121.4763", "香辣鸡腿堡套餐|1|35.50"},
        {"张女士(寄件人)", "黄浦区南京东路300号", "13816667788", "31.2380", "121.4846", ""},
        {"全家便利店(淮海路店)", "黄浦区淮海中路300号", "021-63870011", "31.2230", "121.4740", ""},
        {"巴比馒头(河南中路店)", "黄浦区河南中路88号", "021-63219900", "31.2370", "121.4870", ""},
        {"味千拉面(江宁路店)", "静安区江宁路66号", "021-62170088", "31.2330", "121.4520", ""},
        {"鲜果时光(金陵东路店)", "黄浦区金陵东路100号", "021-63281122", "31.2310", "121.4890", ""},
    };
    // contact, mobile, addr, house, lat, lng
    private static final String[][] CUSTOMERS = {
        {"陈先生", "13912345678", "黄浦区人民大道200号", "3号楼1202室", "31.2304", "121.4737"},
        {"刘女士", "13623456789", "静安区威海路590号", "12楼前台", "31.2298", "121.4642"},
        {"赵先生", "13534567890", "徐汇区肇嘉浜路1065号", "2单元501室", "31.2030", "121.4520"},
        {"孙小姐", "18701234567", "黄浦区复兴中路1号", "B座805室", "31.2205", "121.4830"},
        {"周先生", "15821098765", "静安区延安中路1228号", "嘉里中心A座2301", "31.2260", "121.4540"},
        {"吴女士", "13761234098", "长宁区愚园路1107号", "1号门卫室", "31.2218", "121.4305"},
    };
    private static final Map<String, String> ERRANDS = new HashMap<>();

    static {
        ERRANDS.put("song", "帮我送·文件");
        ERRANDS.put("mai", "帮我买·日用品");
        ERRANDS.put("ele", "饿了么配送单");
        ERRANDS.put("meituan", "美团配送单");
        ERRANDS.put("own", "自营配送单");
    }

    final Map<String, JsonObject> all = new LinkedHashMap<>();
    private final Map<String, String> aideBefore = new HashMap<>();
    private final Backend b;
    private final ZoneId zone = ZoneId.systemDefault();

    Orders(Backend b) {
        this.b = b;
        seed();
        routes();
    }

    private void seed() {
        add("1001", "waimai", "0", "1", "0", 0, 3, 0, 0, "5.00");
        add("1002", "waimai", "0", "1", "0", 0, 6, 2, 1, "6.50");
        add("1003", "waimai", "0", "1", "0", 0, 9, 3, 2, "7.00");
        JsonObject o = add("1004", "waimai", "0", "1", "0", 0, 12, 4, 3, "5.50");
        o.addProperty("pai_staff_id", "1");
        o.addProperty("paidan_intro", "系统派单：您离商家最近，请尽快确认");
        o = add("1005", "waimai", "1", "2", "0", 0, 20, 0, 3, "5.50");
        o.addProperty("cui_time", String.valueOf(b.started - 300));
        overtime(o, 5);
        overtime(add("1006", "waimai", "1", "2", "1", 0, 25, 1, 0, "6.00"), -10);
        o = add("1007", "waimai", "1", "3", "0", 0, 30, 2, 4, "6.50");
        o.addProperty("online_pay", "0");
        o.addProperty("daishou_money", "36.00");
        o.add("products", products("鲜肉小笼|1|15.00;蟹粉小笼|1|15.00;咖喱牛肉汤|1|6.00"));
        o.addProperty("amount", "36.00");
        o.addProperty("intro", "到了请打电话，现金付款");
        o = add("1008", "waimai", "1", "2", "2", 0, 35, 3, 1, "5.00");
        o.addProperty("transfer_reason", "电动车没电了");
        aideBefore.put("1008", "0");
        add("1009", "paotui", "1", "1", "0", 0, 40, 5, 2, "12.00").addProperty("intro", "一份合同文件，请勿折叠");
        o = add("1010", "paotui", "1", "2", "0", 0, 45, 6, 3, "9.00");
        o.addProperty("intro", "帮买两瓶矿泉水、一包纸巾");
        add("1011", "paotui", "1", "3", "0", 0, 50, 7, 0, "6.00");
        add("1012", "waimai", "1", "2", "0", 0, 55, 4, 5, "8.00");
        add("1013", "waimai", "1", "3", "0", 0, 60, 0, 1, "5.00");
        add("1014", "paotui", "1", "1", "0", 0, 65, 8, 4, "7.50");
        add("1015", "paotui", "1", "2", "0", 0, 70, 9, 2, "6.50");
        add("1016", "waimai", "1", "3", "0", 0, 75, 1, 3, "6.00");
        add("1017", "waimai", "1", "4", "0", 0, 120, 2, 0, "5.50");
        add("1018", "paotui", "1", "4", "0", 1, 60, 5, 1, "8.00");
        add("1019", "waimai", "1", "4", "0", 3, 90, 3, 4, "6.00");
        add("1020", "waimai", "1", "4", "0", 10, 30, 0, 2, "5.00");
        add("1021", "paotui", "1", "4", "0", 40, 30, 6, 3, "9.00");
        add("1022", "waimai", "1", "5", "0", 0, 150, 4, 5, "5.50").addProperty("cancel_reason", "顾客电话无法接通");
        add("1023", "paotui", "1", "5", "0", 3, 60, 7, 1, "6.00").addProperty("cancel_reason", "商家出餐太慢");
        add("1024", "waimai", "2", "2", "0", 0, 15, 1, 4, "6.00");
    }

    private JsonObject add(String id, String from, String staff, String status, String aide, int days, int mins,
            int shopIx, int custIx, String fee) {
        String[] s = SHOPS[shopIx];
        String[] c = CUSTOMERS[custIx];
        String type = from.equals("waimai") ? "waimai" : new String[] {"song", "mai", "ele", "meituan", "own"}[shopIx - 5];
        long midnight = LocalDate.now(zone).minusDays(days).atStartOfDay(zone).toEpochSecond();
        long sameTime = b.started - days * 86400L;
        long dateline = Math.max(sameTime - mins * 60L, midnight + (sameTime - midnight) * (1000 - mins) / 1000);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("from", from);
        o.addProperty("type", type);
        o.addProperty("staff_id", staff);
        o.addProperty("pai_staff_id", "");
        o.addProperty("transfer_to", "");
        status(o, status);
        o.addProperty("aide_order_status", aide);
        o.addProperty("log_link", b.base + "log_" + id + ".html");
        o.addProperty("cui_time", "0");
        overtime(o, 0);
        o.addProperty("paidan_intro", "");
        o.addProperty("day_num", String.valueOf(Integer.parseInt(id) - 1000));
        JsonObject shop = new JsonObject();
        shop.addProperty("title", s[0]);
        shop.addProperty("addr", s[1]);
        shop.addProperty("phone", s[2]);
        o.add("shop", shop);
        o.addProperty("pei_time_label", DateTimeFormatter.ofPattern("HH:mm")
                .format(Instant.ofEpochSecond(dateline + 2400).atZone(zone)) + "前送达");
        o.addProperty("staff_amount", fee);
        JsonArray products = products(s[5]);
        BigDecimal amount = new BigDecimal(fee).add(new BigDecimal(from.equals("waimai") ? "3.00" : "0.00"));
        for (int i = 0; i < products.size(); i++) {
            JsonObject p = products.get(i).getAsJsonObject();
            amount = amount.add(new BigDecimal(str(p, "product_price")).multiply(new BigDecimal(str(p, "product_number"))));
        }
        o.addProperty("amount", amount.setScale(2).toPlainString());
        o.addProperty("juli_qidian", String.format("%.1fkm", 0.3 + (Integer.parseInt(id) % 7) * 0.4));
        o.addProperty("juli_zhongdian", String.format("%.1fkm", km(s[3], s[4], c[4], c[5])));
        o.addProperty("addr", c[2]);
        o.addProperty("house", c[3]);
        o.addProperty("contact", c[0]);
        o.addProperty("mobile", c[1]);
        o.addProperty("dateline", String.valueOf(dateline));
        o.addProperty("intro", from.equals("waimai") ? "不要辣，谢谢" : "");
        o.add("products", products);
        o.addProperty("pei_type", "1");
        o.addProperty("online_pay", "1");
        o.addProperty("daishou_money", "0.00");
        o.addProperty("o_lat", s[3]);
        o.addProperty("o_lng", s[4]);
        o.addProperty("lat", c[4]);
        o.addProperty("lng", c[5]);
        o.addProperty("jiesuan_price", "0.00");
        o.addProperty("cancel_reason", "");
        o.addProperty("transfer_reason", "");
        o.addProperty("title", from.equals("waimai") ? s[0] : ERRANDS.get(type));
        all.put(id, o);
        return o;
    }

    private static JsonArray products(String spec) {
        JsonArray a = new JsonArray();
        for (String item : spec.isEmpty() ? new String[0] : spec.split(";")) {
            String[] f = item.split("\\|");
            JsonObject p = new JsonObject();
            p.addProperty("product_name", f[0]);
            p.addProperty("product_number", f[1]);
            p.addProperty("product_price", f[2]);
            a.add(p);
        }
        return a;
    }

    private static void overtime(JsonObject o, int minutes) {
        o.addProperty("overtime", minutes);
        o.addProperty("overtime_label", minutes > 0 ? "超时" + minutes + "分钟" : minutes < 0 ? "剩余" + -minutes + "分钟" : "");
    }

    private static void status(JsonObject o, String status) {
        o.addProperty("order_status", status);
        o.addProperty("order_status_label", LABELS[Integer.parseInt(status)]);
    }

    static double km(String lat1, String lng1, String lat2, String lng2) {
        double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
        double dLat = a2 - a1, dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---- queries

    private static int st(JsonObject o) {
        return Integer.parseInt(str(o, "order_status"));
    }

    private static boolean is(JsonObject o, String k, String v) {
        return str(o, k).equals(v);
    }

    private static boolean pool(JsonObject o) {
        return is(o, "staff_id", "0") && is(o, "order_status", "1");
    }

    private static boolean transferredTo(JsonObject o, String me) {
        return is(o, "transfer_to", me) && is(o, "aide_order_status", "2");
    }

    private static boolean matches(JsonObject o, String status, String me) {
        if (status.equals("1")) return pool(o);
        if (status.equals("2")) return is(o, "staff_id", me) && st(o) >= 1 && st(o) <= 3 || transferredTo(o, me);
        return is(o, "staff_id", me) && is(o, "order_status", status);
    }

    private JsonObject list(String me, JsonObject q) {
        String status = str(q, "status").isEmpty() ? "1" : str(q, "status");
        long from = Backend.num(str(q, "start_time"), Long.MIN_VALUE), to = Backend.num(str(q, "end_time"), Long.MAX_VALUE);
        String id = str(q, "order_id");
        List<JsonObject> hits = new ArrayList<>();
        int qiang = 0, pei = 0, complete = 0;
        for (JsonObject o : all.values()) {
            long t = Long.parseLong(str(o, "dateline"));
            if (matches(o, status, me) && t >= from && t <= to && (id.isEmpty() || is(o, "order_id", id))) hits.add(o);
            boolean mine = is(o, "staff_id", me);
            if (pool(o)) qiang++;
            if (mine && (st(o) == 1 || st(o) == 2) || transferredTo(o, me) && !mine) pei++;
            if (mine && st(o) == 3) complete++;
        }
        hits.sort((x, y) -> Long.compare(Long.parseLong(str(y, "dateline")), Long.parseLong(str(x, "dateline"))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : hits) {
            JsonObject r = new JsonObject();
            for (String k : ROW) r.add(k, o.get(k));
            rows.add(r);
        }
        JsonObject d = Backend.page(rows, q);
        JsonObject counts = new JsonObject();
        counts.addProperty("wait_qiang", String.valueOf(qiang));
        counts.addProperty("wait_pei", String.valueOf(pei));
        counts.addProperty("wait_complete", String.valueOf(complete));
        d.add("count_obj", counts);
        return d;
    }

    private JsonObject tongji(String me, JsonObject q) {
        boolean income = str(q, "type").equals("income");
        LocalDate today = LocalDate.now(zone);
        BigDecimal[] sums = new BigDecimal[7];
        java.util.Arrays.fill(sums, BigDecimal.ZERO);
        for (JsonObject o : all.values()) {
            if (!is(o, "staff_id", me) || st(o) != 4) continue;
            LocalDate day = Instant.ofEpochSecond(Long.parseLong(str(o, "dateline"))).atZone(zone).toLocalDate();
            long ago = today.toEpochDay() - day.toEpochDay();
            if (ago >= 0 && ago < 7) sums[(int) ago] = sums[(int) ago].add(income ? new BigDecimal(str(o, "staff_amount")) : BigDecimal.ONE);
        }
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < 7; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("day", today.minusDays(i).toString());
            r.addProperty("value", fmt(sums[i], income));
            items.add(r);
            total = total.add(sums[i]);
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("total_count", fmt(total, income));
        return d;
    }

    private static String fmt(BigDecimal v, boolean money) {
        return money ? v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() : v.toBigInteger().toString();
    }

    // ---- actions

    private JsonObject get(JsonObject q) {
        JsonObject o = all.get(str(q, "order_id"));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private JsonObject mine(String me, JsonObject q) {
        JsonObject o = get(q);
        if (!is(o, "staff_id", me)) throw fail("这不是你的订单");
        return o;
    }

    private static void check(boolean ok) {
        if (!ok) throw fail("订单状态已变化，请刷新后重试");
    }

    private void routes() {
        b.route("staff/paotui/order/index", this::list);
        b.route("staff/tongji/index", this::tongji);
        b.route("staff/waimai/order/detail", (me, q) -> get(q).deepCopy());
        b.route("staff/paotui/order/detail", (me, q) -> get(q).deepCopy());
        b.route("staff/waimai/order/qiang", (me, q) -> {
            JsonObject o = get(q);
            boolean open = pool(o) && (is(o, "pai_staff_id", "") || is(o, "pai_staff_id", me));
            if (!open && !transferredTo(o, me)) throw fail("订单已被抢");
            o.addProperty("staff_id", me);
            o.addProperty("pai_staff_id", "");
            o.addProperty("transfer_to", "");
            o.addProperty("aide_order_status", "0");
            aideBefore.remove(str(o, "order_id"));
            status(o, "2");
            return o.deepCopy();
        });
        b.route("staff/waimai/order/toshop", (me, q) -> {
            JsonObject o = mine(me, q);
            check(st(o) == 2 && is(o, "aide_order_status", "0"));
            o.addProperty("aide_order_status", "1");
            return o.deepCopy();
        });
        b.route("staff/waimai/order/pei", (me, q) -> {
            JsonObject o = mine(me, q);
            check(st(o) == 1 || st(o) == 2);
            status(o, "3");
            o.addProperty("aide_order_status", "0");
            o.addProperty("transfer_to", "");
            return o.deepCopy();
        });
        b.route("staff/waimai/order/finshed", (me, q) -> {
            JsonObject o = mine(me, q);
            check(st(o) == 3);
            boolean near;
            try {
                double lat = Double.parseDouble(str(q, "lat")), lng = Double.parseDouble(str(q, "lng"));
                near = lat != 0 && lng != 0 && km(str(q, "lat"), str(q, "lng"), str(o, "lat"), str(o, "lng")) <= 1.0;
            } catch (NumberFormatException e) {
                near = false;
            }
            boolean forced = str(q, "is_forced").equals("1");
            JsonObject d = new JsonObject();
            d.addProperty("is_forced", forced || near ? "0" : "1");
            d.addProperty("order_id", str(o, "order_id"));
            if (forced || near) status(o, "4");
            return d;
        });
        b.route("staff/waimai/order/cancel", (me, q) -> {
            JsonObject o = get(q);
            if (is(o, "pai_staff_id", me)) {
                o.addProperty("pai_staff_id", "");
                o.addProperty("paidan_intro", "");
            } else if (is(o, "staff_id", me) && st(o) <= 2) {
                o.addProperty("staff_id", "0");
                o.addProperty("aide_order_status", "0");
                o.addProperty("transfer_to", "");
                status(o, "1");
            } else {
                throw fail("该订单不能取消");
            }
            return o.deepCopy();
        });
        b.route("staff/waimai/order/transfer", (me, q) -> {
            JsonObject o = mine(me, q);
            check(st(o) <= 3 && !is(o, "aide_order_status", "2"));
            String target = "";
            if (str(q, "type").equals("18") && !str(q, "target_id").isEmpty()) {
                target = str(q, "target_id");
                if (target.equals(me) || !b.staffs.containsKey(target)) throw fail("转单对象不存在");
            } else {
                need(q, "请填写转单原因", "reason");
            }
            aideBefore.put(str(o, "order_id"), str(o, "aide_order_status"));
            o.addProperty("aide_order_status", "2");
            o.addProperty("transfer_to", target);
            if (!str(q, "reason").isEmpty()) o.addProperty("transfer_reason", str(q, "reason"));
            return o.deepCopy();
        });
        b.route("staff/waimai/order/cancel_transfer", (me, q) -> {
            JsonObject o = mine(me, q);
            check(is(o, "aide_order_status", "2"));
            String before = aideBefore.remove(str(o, "order_id"));
            o.addProperty("aide_order_status", before == null ? "0" : before);
            o.addProperty("transfer_to", "");
            return o.deepCopy();
        });
        b.route("staff/waimai/order/staff_list", (me, q) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : b.staffs.values()) {
                if (is(s, "staff_id", me)) continue;
                JsonObject r = new JsonObject();
                for (String k : new String[] {"staff_id", "name", "mobile"}) r.add(k, s.get(k));
                rows.add(r);
            }
            JsonObject d = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonObject r : rows) items.add(r);
            d.add("items", items);
            d.addProperty("total_count", String.valueOf(rows.size()));
            return d;
        });
        b.route("staff/paotui/order/pei", (me, q) -> {
            JsonObject o = mine(me, q);
            check(is(o, "from", "paotui") && (st(o) == 1 || st(o) == 2));
            status(o, "3");
            return o.deepCopy();
        });
        b.route("staff/paotui/order/finished", (me, q) -> {
            JsonObject o = mine(me, q);
            check(st(o) == 3);
            status(o, "4");
            return o.deepCopy();
        });
        b.route("staff/paotui/order/setprice", (me, q) -> {
            JsonObject o = mine(me, q);
            String p = str(q, "jiesuan_price");
            double v;
            try {
                v = Double.parseDouble(p);
            } catch (NumberFormatException e) {
                v = -1;
            }
            if (!(v >= 0) || Double.isInfinite(v)) throw fail("请输入正确的金额");
            o.addProperty("jiesuan_price", p);
            return o.deepCopy();
        });
        b.route("staff/paotui/order/cancel", (me, q) -> {
            JsonObject o = mine(me, q);
            check(st(o) <= 2);
            need(q, "请填写取消原因", "reason");
            status(o, "5");
            o.addProperty("cancel_reason", str(q, "reason"));
            return o.deepCopy();
        });
    }
}
