/* Stand-in for the code-protection runtime that Tencent's SDK ships (yaq.gdtadv): it runs the protected method
   bodies by number. Those bodies are not in the first commit and are not recovered: void calls do nothing, int
   calls answer 0 and object calls answer null. */
package yaq;

public class gdtadv {
    public static void getVresult(int id, int kind, Object... args) {
    }

    public static int getIresult(int id, int kind, Object... args) {
        return 0;
    }

    public static Object getobjresult(int id, int kind, Object... args) {
        return null;
    }
}
