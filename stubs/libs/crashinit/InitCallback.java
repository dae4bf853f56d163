/* Stand-in for the crash SDK's (Bugly) initialisation callback, under the renamed package the code uses. */
package crashinit;

public interface InitCallback {
}
