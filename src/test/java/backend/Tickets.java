package backend;

import java.time.LocalDateTime;

/**
 * For tests: the payment notice the app can never bring about (its payments stay unpaid), so that a
 * test can check in on tickets of its own: marks a booked order paid and issued.
 */
public final class Tickets {
    private Tickets() {
    }

    public static void issue(StubServer server, String orderNo) {
        server.db.issue(server.db.order(orderNo, null), "ALIPAY", LocalDateTime.now());
    }
}
