/*
 * Coroutine body that, when run, shows a toast asking the user to turn on contacts permission and
 * then completes with UnitValue without suspending.
 */
package app.wearable;

import app.continuation.Completion;
import kotlin.ResultKt;
import app.unit.UnitValue;
import app.coroutine.DebugInfo;
import app.coroutine.SuspendLambdaBase;
import app.function.SuspendBlock;
import app.scope.ServiceScope;
import app.suspend.SuspendMarker;
import com.daldalin.mibandvelabox.utils.ToastUtils;

@DebugInfo(
   c = "com.daldalin.mibandvelabox.business.service.MyForegroundService$sendPhoneContacts$2",
   f = "MyForegroundService.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SendContactsPermissionCoroutine extends SuspendLambdaBase implements SuspendBlock {

   @Override
   public final Object invokeSuspend(Object $result) {
      SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ToastUtils.show("请先打开通讯录权限");
      return UnitValue.INSTANCE;
   }

   public SendContactsPermissionCoroutine(Completion<? super SendContactsPermissionCoroutine> completion) {
      super(2, (Completion) completion);
   }

   @Override
   @SuppressWarnings({"unchecked", "rawtypes"})
   public final Completion<UnitValue> create(Object value, Completion<?> completion) {
      // Ignores value and builds a new instance bound to the given completion, so each launch runs
      // on its own object.
      return (Completion<UnitValue>) (Completion) new SendContactsPermissionCoroutine((Completion) completion);
   }

   @Override
   @SuppressWarnings("rawtypes")
   public Object invoke(Object scope, Object completion) {
      ServiceScope serviceScope = (ServiceScope) scope;
      // The scope is cast to ServiceScope and passed to create, which builds a new instance for
      // the completion; invokeSuspend then runs at once with UnitValue as the starting result.
      return ((SendContactsPermissionCoroutine) this.create(serviceScope, (Completion) completion)).invokeSuspend(UnitValue.INSTANCE);
   }
}
