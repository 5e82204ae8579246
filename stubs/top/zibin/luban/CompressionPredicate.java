// Stand-in for top.zibin.luban.CompressionPredicate (Luban image compression), which no registry serves.
package top.zibin.luban;

/**
 * Decides, per source path, whether Luban compresses that image; a path it rejects is not handled.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
