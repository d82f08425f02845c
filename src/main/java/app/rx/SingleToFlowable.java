package app.rx;

import ye.n_2;

public enum SingleToFlowable implements df.c_2 {
    INSTANCE;

    @Override
    public Object apply(Object p) {
        n_2 single = (n_2)p;
        return new jf.c_2(single, 6);
    }
}
