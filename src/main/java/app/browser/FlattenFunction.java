package app.browser;

import java.util.List;

/**
 * Takes a list of iterables and returns one flattened list. FLATTEN is the shared instance.
 */
public final class FlattenFunction extends nh.g_2 implements mh.l_2 {
    public static final FlattenFunction FLATTEN = new FlattenFunction(1, zg.j_2.class, "flatten", "flatten(Ljava/lang/Iterable;)Ljava/util/List;", 1);

    @Override
    public final Object invoke(Object obj) {
        List p0 = (List) obj;
        nh.h_2.f(p0, "p0");
        return zg.l_2.G((Iterable) p0);
    }

    public FlattenFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
