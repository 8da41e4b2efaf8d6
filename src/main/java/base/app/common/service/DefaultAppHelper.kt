/*
 * A plain AppHelper: the interface declares no members, so there is nothing to implement.
 */
package base.app.common.service

import base.app.common.service.helper.AppHelper

class DefaultAppHelper : AppHelper
