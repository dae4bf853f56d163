package app.consumer.log;

/**
 * 日志仓库
 */

public interface LanvoTixRepository {
}
