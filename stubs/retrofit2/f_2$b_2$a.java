// Stand-in for the callback retrofit's ExecutorCallbackCall gives its delegate (an anonymous class in
// the served retrofit): this$0 is the call the answer is reported for.
package retrofit2;

public final class f_2$b_2$a {
    public final f_2$b_2 this$0;

    public f_2$b_2$a(f_2$b_2 call) {
        this.this$0 = call;
    }
}
