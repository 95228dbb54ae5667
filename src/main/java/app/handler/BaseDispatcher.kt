/*
 * Combines the main dispatcher base class with delay support.
 */
package app.handler

import kotlinx.coroutines.Delay as DelaySupport
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher as MainDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class BaseDispatcher : MainDispatcher(), DelaySupport
