// Stand-in for the AutoLayout library (com.zhy:autolayout), not the real SDK.
// Holds a view's design-size attributes; this stand-in reads none, so there is nothing to apply.
package com.zhy.autolayout;

public class AutoLayoutInfo {
}
