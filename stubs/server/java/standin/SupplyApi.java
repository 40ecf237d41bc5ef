/*
 * Stand-in server: the supply and demand market (posts listed, published and deleted by their
 * owner) and the home dashboard's latest supply and demand cards computed from the same posts.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.StandInServer.ApiError;

class SupplyApi {
    /** The text fields a supply post is published with; a demand post has neither pic nor cycle. */
    static final String[] SUPPLY_FIELDS = {"name", "pic", "userName", "phone", "address", "print", "way", "cycle", "output"};
    static final String[] DEMAND_FIELDS = {"name", "userName", "phone", "address", "print", "way", "output"};

    static void routes(StandInServer s) {
        Store st = s.store;
        market(s, "/webapp/supply", "Supply", "supplyPosts", SUPPLY_FIELDS);
        market(s, "/webapp/demand", "Demand", "demandPosts", DEMAND_FIELDS);
        // Home cards: type 1 the latest supply posts, 2 the latest demand posts, as display text.
        s.platform("/panel/home/getDemandData", r -> {
            int type = r.intParam("type", 1);
            if (type != 1 && type != 2) throw new ApiError("类型错误");
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            JsonArray list = new JsonArray();
            for (JsonElement e : HomeApi.page(posts(st.list(type == 1 ? "supplyPosts" : "demandPosts"), null, ""),
                    r.intParam("pageNum", 1), r.intParam("pageSize", 20))) {
                JsonObject p = e.getAsJsonObject();
                JsonObject vo = new JsonObject();
                vo.add("name", p.get("name"));
                vo.add("supplier", p.get("userName"));
                vo.add("linkman", p.get("phone"));
                vo.add("quantity", p.get("output"));
                vo.addProperty("date", day.format(new Date(p.get("date").getAsLong() * 1000)));
                vo.add("pattern", p.get("way"));
                vo.add("place", p.get("address"));
                list.add(vo);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return d;
        });
    }

    /** get<Kind>List, add<Kind>Info and del<Kind>Info under base, on the seed list named posts. */
    private static void market(StandInServer s, String base, String kind, String listName, String[] fields) {
        Store st = s.store;
        JsonArray all = st.list(listName);
        // type 1: everyone's posts, 2: only the user's own; newest first, paged.
        s.platform(base + "/get" + kind + "List", r -> {
            String owner = r.intParam("type", 1) == 2 ? r.user().get("username").getAsString() : null;
            String term = r.param("searchtermsint");
            JsonArray list = new JsonArray();
            for (JsonElement e : HomeApi.page(posts(all, owner, term == null ? "" : term.trim()),
                    r.intParam("pageNum", 1), r.intParam("pageSize", 5))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("publisher");
                if (p.has("pic") && p.get("pic").getAsString().startsWith("/files/")) {
                    p.addProperty("pic", r.fileUrl(p.get("pic").getAsString().substring(7)));
                }
                list.add(p);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return d;
        });
        s.platform(base + "/add" + kind + "Info", r -> {
            JsonObject p = new JsonObject();
            for (String f : fields) p.addProperty(f, r.required(f));
            p.addProperty("date", Long.parseLong(r.required("date")));
            p.addProperty("interview", r.intParam("interview", 0));
            p.addProperty("id", st.nextId());
            p.add("publisher", r.user().get("username"));
            p.addProperty("createdAt", System.currentTimeMillis() / 1000);
            synchronized (all) { all.add(p); }
            return p;
        });
        s.platform(base + "/del" + kind + "Info", r -> {
            int id = r.intParam("id", -1);
            synchronized (all) {
                JsonObject p = st.byId(listName, id);
                if (p == null) throw new ApiError("信息不存在");
                if (!p.get("publisher").equals(r.user().get("username"))) throw new ApiError("只能删除自己发布的信息");
                all.remove(p);
            }
            return null;
        });
    }

    /** The posts (of that owner, when not null) whose name holds the term, newest first. */
    private static List<JsonObject> posts(JsonArray all, String owner, String term) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (all) {
            for (JsonElement e : all) {
                JsonObject p = e.getAsJsonObject();
                if (owner != null && !owner.equals(p.get("publisher").getAsString())) continue;
                if (p.get("name").getAsString().contains(term)) out.add(p);
            }
        }
        out.sort((a, b) -> a.get("createdAt").getAsLong() != b.get("createdAt").getAsLong()
                ? Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong())
                : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return out;
    }
}
