/*
 * Base Observable that holds one upstream source for subclasses such as ConvertingSource to
 * subscribe to.
 */
package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class UpstreamSource extends Observable{
    public final ObservableSource upstream;

    public UpstreamSource(ObservableSource observableSource) {
        this.upstream = observableSource;
    }
}
