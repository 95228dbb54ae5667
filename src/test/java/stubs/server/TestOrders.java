package stubs.server;

/** Test code only: what a seller or a payment does to the order stand-in's state. */
public final class TestOrders {

    private TestOrders() {
    }

    /** Sets an order's state (2 = active, as when the seller confirms it); false if no such order. */
    public static boolean setActiveState(StubServer server, String orderId, int activeState) {
        StoreEndpoints store = server.store();
        synchronized (store) {
            StoreEndpoints.Order order = store.find(orderId);
            if (order == null) return false;
            order.activeState = activeState;
            return true;
        }
    }

    /** Marks an order number as paid, so that submitting it succeeds. */
    public static void markPaid(StubServer server, String orderId) {
        StoreEndpoints store = server.store();
        synchronized (store) {
            store.paid.add(orderId);
        }
    }
}
