/*
 * Retrofit interface with no methods, and App passes an instance to SplashRepository.
 */
package network

interface AuxiliaryApi
