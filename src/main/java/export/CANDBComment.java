/*
 * Builds one comment line for a model element by picking its description text by language and
 * wrapping it as `CM_ <identitySymbol> "<text> ";`, or yields an empty string when no text is
 * found.
 */
package export;

import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import org.eclipse.core.runtime.Assert;

public class CANDBComment {

	private String comment;

	private static final String CANDB_COMMENT_SYMBOL = "CM_ ";

	public CANDBComment(String identitySymbol, Identifiable identifiable) {
		Assert.isNotNull(identifiable);
		int index = 0;
		this.comment = null;
		// The language index comes from the AdminData language when present. Otherwise it is the
		// shared FOR_ALL slot if the list is long enough, or else slot 0. An index past the end of
		// the list gives no comment.
		if (identifiable.getDesc() != null) {
			if (identifiable.getAdminData() != null) {
				// búsqueda comment según idioma referenciado en AdminData.
				index = identifiable.getAdminData().getLanguage().getValue();
			} else {
				// búsqueda comment en idioma común a todos.
				if (LEnum.FOR_ALL.getValue() < identifiable.getDesc().getL2s()
						.size()) {
					index = LEnum.FOR_ALL.getValue();
				}
			}
			String textComment = (index < identifiable.getDesc().getL2s().size())
					? identifiable.getDesc().getL2s().get(index).getText() : null;
			if (textComment != null) {
				comment = new StringBuilder().append(CANDB_COMMENT_SYMBOL)
						.append(identitySymbol).append(" ").append("\"")
						.append(textComment).append(" \";").toString();
			}
		}
	}

	/**
	 * Returns "" when no text was found, never null.
	 */
	public String toCANDBString() {
		if (comment != null) {
			return comment;
		}
		return "";
	}
}
