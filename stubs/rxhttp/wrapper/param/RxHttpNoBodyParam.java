// Stand-in for RxHttp's GET request (see RxHttp): parameters go into the query.
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String url) {
        super(url);
    }
}
