// Stands in for the hidden-string runtime and recovers no text. Its one caller (com.qq.ad.comm.plugin.util.Guard)
// only takes it as a parameter type and calls none of its methods.
package strings.codec.runtime;

public class StringDecoder {
}
