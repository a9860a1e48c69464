// Stand-in for Luban 1.1.x (top.zibin.luban): decides per path whether an image is compressed;
// a path it rejects is handed back unchanged.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
