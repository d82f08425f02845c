package app.tabs;

import java.util.Collection;
import java.util.List;

import nh.g_2;
import mh.l_2;
import nh.h_2;
import zg.j_2;

public final class NotEmptyCheck extends g_2 implements l_2 {
    /**
     * Shared stateless instance. invoke returns Boolean true for a list with at least one element.
     */
    public static final NotEmptyCheck INSTANCE = new NotEmptyCheck(1, j_2.class, "isNotEmpty", "isNotEmpty(Ljava/util/Collection;)Z", 1);

    @Override
    public final Object invoke(Object param) {
        List list = (List) param;
        h_2.f(list, "p0");
        return Boolean.valueOf(!((Collection) list).isEmpty());
    }

    public NotEmptyCheck(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
