package presenter

/** The terms sheet's presenter (AgreementDialog.presenter): the sheet calls none of its members. */
class AgreementDialogPresenter
