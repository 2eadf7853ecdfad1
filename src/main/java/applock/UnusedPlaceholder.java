package applock;

/**
 * 占位类
 */
class UnusedPlaceholder {

}
