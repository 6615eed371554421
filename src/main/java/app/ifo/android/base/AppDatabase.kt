/*
 * An empty class, and App hands one instance to SplashRepository.
 */
package app.ifo.android.base

class AppDatabase
