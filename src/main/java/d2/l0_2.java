/*
 * A no-argument function whose result depends only on the kind set at construction, so one class
 * can serve several callbacks.
 */
package d2;

import app.market.MarketAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's argument-free steps; kind selects the step:
 * 5 a menu item click that needs nothing more (the item's own action runs elsewhere),
 * 6 creates the market screen's list adapter.
 */
public final class l0_2 implements Function0<Object> {
    public final int kind;

    public l0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 6 returns Unit, so an unknown kind does nothing instead of
        // failing.
        switch (this.kind) {
            case 6:
                return new MarketAdapter();
            default:
                return Unit.INSTANCE;
        }
    }
}
