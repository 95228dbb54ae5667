/*
 * Coroutine body that, when run, shows a toast asking the user to turn on contacts permission and
 * then completes with Unit without suspending.
 */
package app.wearable;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.daldalin.mibandvelabox.utils.ToastUtils;

@DebugMetadata(
   c = "com.daldalin.mibandvelabox.business.service.MyForegroundService$sendPhoneContacts$2",
   f = "MyForegroundService.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SendContactsPermissionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure($result);
      ToastUtils.show("请先打开通讯录权限");
      return Unit.INSTANCE;
   }

   public SendContactsPermissionCoroutine(Continuation<? super SendContactsPermissionCoroutine> completion) {
      super(2, (Continuation) completion);
   }

   @Override
   @SuppressWarnings({"unchecked", "rawtypes"})
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Ignores value and builds a new instance bound to the given completion, so each launch runs
      // on its own object.
      return (Continuation<Unit>) (Continuation) new SendContactsPermissionCoroutine((Continuation) completion);
   }

   @Override
   @SuppressWarnings("rawtypes")
   public Object invoke(Object scope, Object completion) {
      CoroutineScope serviceScope = (CoroutineScope) scope;
      // The scope is cast to CoroutineScope and passed to create, which builds a new instance for
      // the completion; invokeSuspend then runs at once with Unit as the starting result.
      return ((SendContactsPermissionCoroutine) (Continuation) this.create(serviceScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
