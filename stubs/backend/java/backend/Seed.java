// Stand-in for the app's server, written from the app's callers (MyApi and the response classes):
// the shape of stubs/backend/seed.json and the in-memory state built from it.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Seed {
    Map<String, String> firebase, admin, banks;
    List<User> users;
    List<Market> markets;
    List<Slot> starline, jackpot;
    List<Rate> kgRates, ksRates, jpRates;
    List<Notice> notices;
    String marquee, share, withdrawLimit;
    Version version;
    List<String> amounts;
    boolean depositsOpen;

    static final class User {
        String mobile, name, password, email = "";
        double wallet;
        List<String> devices = new ArrayList<>();
        boolean anyDevice;
        transient String session;
        transient Map<String, Object> bank;
        transient List<Map<String, Object>> trans = new ArrayList<>(), wins = new ArrayList<>();
    }

    static final class Market {
        String id, name, open, close;
        List<String> offDays = List.of();
        History history;
    }

    static final class Slot {
        String id, time;
        History history;
    }

    /** Results on consecutive days from `from` (yyyy-MM-dd); "" = no result that day. */
    static final class History {
        String from;
        List<String> results = List.of();
    }

    static final class Rate {
        String id, name, rate;
        List<Integer> codes = List.of();
    }

    static final class Notice {
        String id, msg, dates, times;
    }

    static final class Version {
        int code;
        String apiSts;
    }

    /** One bid placed through playkgGames / playAB. */
    static final class Bid {
        User user;
        String kind, gameId, gameName, number, gtype;
        int code;
        long points;
        LocalDate date;
        boolean settled;
        Map<String, Object> row;
    }
}
