// Stand-in for the app's real backend server (which can't be had here): staff messages and
// customer comments, served from seeded data with real state.
package backend;

import static backend.Backend.fail;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Messages {
    final Map<String, JsonObject> messages = new LinkedHashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    private final Map<String, String> owner = new HashMap<>();
    private final Backend b;

    Messages(Backend b) {
        this.b = b;
        message("1", "1", "系统通知", "欢迎加入城东配送组，请尽快完成实名认证。", 5 * 1440, "1", "");
        message("2", "1", "活动通知", "本周完成50单可额外获得100元奖励。", 2 * 1440, "1", "");
        message("3", "1", "派单提醒", "您有一个新的系统派单（订单1004），请及时处理。", 12, "0", "");
        message("4", "1", "用户评价了你", "陈先生对订单1017给出了5星好评。", 30, "0", "1");
        for (int i = 1; i <= 13; i++) message(String.valueOf(10 + i), "3", "系统通知", "第" + i + "条系统通知。", i * 60, "1", "");
        comment("1", "1017", "陈先生", 30, "送餐很快，小哥态度很好！", "5", 2, "");
        comment("2", "1019", "周先生", 3 * 1440, "准时送达，包装完好。", "4", 0, "谢谢您的认可！");
        comment("3", "1018", "刘女士", 1440, "稍微有点慢，东西没问题。", "3", 1, "");
        routes();
    }

    private void message(String id, String staff, String title, String content, int minsAgo, String read, String comment) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", id);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("dateline", String.valueOf(b.started - minsAgo * 60L));
        m.addProperty("is_read", read);
        m.addProperty("comment_id", comment);
        messages.put(id, m);
        owner.put(id, staff);
    }

    private void comment(String id, String order, String name, int minsAgo, String content, String score, int photos,
            String reply) {
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", id);
        c.addProperty("order_id", order);
        c.addProperty("name", name);
        c.addProperty("face", "");
        c.addProperty("dateline", String.valueOf(b.started - minsAgo * 60L));
        c.addProperty("content", content);
        c.addProperty("score", score);
        JsonArray a = new JsonArray();
        for (int i = 1; i <= photos; i++) a.add(b.base + "comment_" + id + "_" + i + ".png");
        c.add("photos", a);
        c.addProperty("reply", reply);
        comments.put(id, c);
    }

    private List<JsonObject> mine(String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages.values()) if (me.equals(owner.get(str(m, "message_id")))) rows.add(m);
        return rows;
    }

    private JsonObject comment(JsonObject q) {
        JsonObject c = comments.get(str(q, "comment_id"));
        if (c == null) throw fail("评价不存在");
        return c;
    }

    private void routes() {
        b.route("staff/message/index", (me, q) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : mine(me)) rows.add(m.deepCopy());
            rows.sort((x, y) -> Long.compare(Long.parseLong(str(y, "dateline")), Long.parseLong(str(x, "dateline"))));
            return Backend.page(rows, q);
        });
        b.route("staff/message/readall", (me, q) -> {
            for (JsonObject m : mine(me)) m.addProperty("is_read", "1");
            return null;
        });
        b.route("staff/comment/detail", (me, q) -> comment(q).deepCopy());
        b.route("staff/comment/reply", (me, q) -> {
            JsonObject c = comment(q);
            if (str(q, "content").isEmpty()) throw fail("回复内容不能为空");
            c.addProperty("reply", str(q, "content"));
            return c.deepCopy();
        });
    }
}
