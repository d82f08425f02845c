package app.rx;

import com.google.android.gms.internal.measurement.g4_2;

import ye.n_2;
import ye.o_2;

public final class SingleMapped extends n_2 {
    public final n_2 source;
    public final df.c_2 mapper;
    public final int kind;
    public SingleMapped(n_2 source, df.c_2 mapper, int kind) {
        super();
        this.kind = kind;
        this.mapper = mapper;
        this.source = source;
    }

    /**
     * Only the wrapper differs between kinds; the source is subscribed with it directly, and
     * mapper is applied inside that wrapper.
     */
    @Override
    public final void f(o_2 observer) {
        switch (kind) {
            case 0: {
                hf.e_2 wrapper = new hf.e_2(observer, 7, mapper);
                source.e(wrapper);
                break;
            }
            default: {
                g4_2 wrapper = new g4_2(observer, 19, mapper);
                source.e(wrapper);
                break;
            }
        }
    }
}
