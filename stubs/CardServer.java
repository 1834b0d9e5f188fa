/*
 * Stand-in for the app's server, which cannot be had here: an HTTP server on this machine over an
 * in-memory H2 database that it fills with a few banks and their card types. It answers the app's
 * requests as NewSender sends them (POST /method, the request's fields as JSON) with
 * {"respResult": [rows]} or {"respSingResult": {...}}.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class CardServer {

    /** The columns of a card, named as ZengJayinhangka1's fields; the card number is the key. */
    private static final String[] CARD = {"kahao", "yinghangkaID", "xingming", "shenfenzhenghao", "shoujihaoma",
            "zhengjianleixing", "beizhu", "kazhongID", "userId", "bankID", "er"};

    private final Gson gson = new Gson();
    private final Connection db;
    private final HttpServer http;

    /** Starts on the given port of 127.0.0.1, 0 for a free one. */
    public CardServer(int port) throws Exception {
        db = new org.h2.Driver().connect("jdbc:h2:mem:;DATABASE_TO_UPPER=FALSE", new Properties());
        try (Statement st = db.createStatement()) {
            st.execute("create table Bank(BankID varchar primary key, BankDesc varchar)");
            st.execute("create table CardType(CardID varchar primary key, CardDesc varchar, BankID varchar)");
            st.execute("create table Card(" + String.join(" varchar, ", CARD) + " varchar, primary key(kahao))");
            st.execute("insert into Bank values ('1', '工商银行'), ('2', '招商银行'), ('3', '建设银行')");
            st.execute("insert into CardType values ('11', '牡丹信用卡', '1'), ('12', '工银白金卡', '1'),"
                    + " ('21', '招行金卡', '2'), ('22', '招行青年卡', '2'), ('31', '龙卡信用卡', '3')");
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() throws SQLException {
        http.stop(0);
        db.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() { }.getType());
        Map<String, Object> answer = new HashMap<>();
        int status = 200;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/Shouyeyinhang":
                    answer.put("respResult", list("select a.BankID, a.BankDesc from Bank a where 1=1 " + request.get("strWhere")));
                    break;
                case "/KaZhong":
                    // the app sends its condition on a.BankID, appended as it comes
                    answer.put("respResult", list("select b.CardID, b.CardDesc from CardType b join Bank a on a.BankID = b.BankID"
                            + " where 1=1 " + request.get("strWhere")));
                    break;
                case "/ZengJayinhangka":
                    answer.put("respSingResult", addCard(request));
                    break;
                default:
                    status = 404;
            }
        } catch (SQLException e) {
            status = 500;
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private List<Map<String, String>> list(String sql) throws SQLException {
        List<Map<String, String>> rows = new ArrayList<>();
        try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.put(rs.getMetaData().getColumnLabel(i), rs.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private Map<String, String> addCard(Map<String, String> card) throws SQLException {
        String marks = "?" + ", ?".repeat(CARD.length - 1);
        try (PreparedStatement insert = db.prepareStatement("insert into Card(" + String.join(", ", CARD) + ") values (" + marks + ")")) {
            for (int i = 0; i < CARD.length; i++) {
                insert.setString(i + 1, card.get(CARD[i]));
            }
            insert.executeUpdate();
            return Map.of("code", "1", "message", "添加成功");
        } catch (SQLIntegrityConstraintViolationException e) {
            return Map.of("code", "0", "message", "该卡已添加");
        }
    }
}
