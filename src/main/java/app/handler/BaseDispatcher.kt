/*
 * Combines the main dispatcher base class with delay support.
 */
package app.handler

import app.dispatch.DelaySupport
import app.dispatch.MainDispatcher

abstract class BaseDispatcher : MainDispatcher(), DelaySupport
