package app.rx;

import kf.r_2;

import ye.m_2;
import ye.n_2;
import ye.o_2;

public final class SingleTransformed extends n_2 {
    public final n_2 source;
    public final m_2 transformer;
    public final int kind;

    public SingleTransformed(n_2 source, m_2 transformer, int kind) {
        super();
        this.kind = kind;
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public final void f(o_2 observer) {
        switch (kind) {
            case 0: {
                r_2 wsl = new r_2(observer, transformer, 1);
                source.e(wsl);
                break;
            }
            default: {
                // The observer receives parent before transformer.b runs, so it can dispose early.
                // The result is then handed to ef.a_2.c together with d.
                if_.d_2 parent = new if_.d_2(observer, source);
                observer.a(parent);
                af.b_2 f = transformer.b(parent);
                af.c_2 d = (af.c_2)parent.c;
                ef.a_2.c(d, f);
            }
        }
    }
}
