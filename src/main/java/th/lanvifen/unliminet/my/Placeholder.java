/*
 * Declares an empty package-private class with no fields or methods.
 */
package th.lanvifen.unliminet.my;

class Placeholder {
}
