/* Stand-in for megjb, the Unicom shield's native library: empty, so that System.loadLibrary finds it. */
