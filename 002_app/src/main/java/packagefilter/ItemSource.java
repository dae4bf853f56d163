/*
 * Exposes a list of string items, a membership test and an emptiness check.
 */
package packagefilter;

import java.util.List;

public interface ItemSource {
    // 获取项目列表
    List<String> getItems();
    // 是否含有这个项目
    boolean contains(String packageName);
    // 是否为空
    boolean isEmpty();
}
